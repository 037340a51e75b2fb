/*
 * Creates AddMemberViewModel objects for Dagger from a single backend provider. The provider is
 * kept from construction and read again on every get(), so each call yields a new view model.
 * newInstance() builds one directly from a backend the caller already holds.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;

public final class AddMemberViewModel_Factory implements Factory<AddMemberViewModel> {
  private final Provider<IBackend> backendProvider;

  public AddMemberViewModel_Factory(Provider<IBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public AddMemberViewModel get() {
    return newInstance(backendProvider.get());
  }

  public static AddMemberViewModel_Factory create(Provider<IBackend> backendProvider) {
    return new AddMemberViewModel_Factory(backendProvider);
  }

  public static AddMemberViewModel newInstance(IBackend backend) {
    return new AddMemberViewModel(backend);
  }
}
