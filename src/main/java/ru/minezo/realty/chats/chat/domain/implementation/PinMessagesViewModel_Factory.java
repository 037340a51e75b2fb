/*
 * Builds PinMessagesViewModel objects for Dagger from one backend provider. The provider is saved
 * at construction and asked for a backend on every get(), so each call produces a new view model.
 * newInstance() lets callers that already hold a backend build a view model without a factory.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;

public final class PinMessagesViewModel_Factory implements Factory<PinMessagesViewModel> {
  private final Provider<IBackend> backendProvider;

  public PinMessagesViewModel_Factory(Provider<IBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public PinMessagesViewModel get() {
    return newInstance(backendProvider.get());
  }

  public static PinMessagesViewModel_Factory create(Provider<IBackend> backendProvider) {
    return new PinMessagesViewModel_Factory(backendProvider);
  }

  public static PinMessagesViewModel newInstance(IBackend backend) {
    return new PinMessagesViewModel(backend);
  }
}
