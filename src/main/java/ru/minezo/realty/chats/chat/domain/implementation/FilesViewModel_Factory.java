/*
 * Creates FilesViewModel objects for Dagger from a single backend provider. The provider is kept
 * from construction and read on every get(), so each call returns a separate view model.
 * newInstance() constructs one directly when a backend is already in hand.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;

public final class FilesViewModel_Factory implements Factory<FilesViewModel> {
  private final Provider<IBackend> backendProvider;

  public FilesViewModel_Factory(Provider<IBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public FilesViewModel get() {
    return newInstance(backendProvider.get());
  }

  public static FilesViewModel_Factory create(Provider<IBackend> backendProvider) {
    return new FilesViewModel_Factory(backendProvider);
  }

  public static FilesViewModel newInstance(IBackend backend) {
    return new FilesViewModel(backend);
  }
}
