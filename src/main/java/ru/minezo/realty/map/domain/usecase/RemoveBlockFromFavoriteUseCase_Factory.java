/*
 * Dagger factory for RemoveBlockFromFavoriteUseCase that keeps an IBackend provider. get()
 * resolves the backend on each call and passes it to newInstance, which constructs a new use case.
 * create() wraps the provider without resolving it.
 */
package ru.minezo.realty.map.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;

public final class RemoveBlockFromFavoriteUseCase_Factory implements Factory<RemoveBlockFromFavoriteUseCase> {
  private final Provider<IBackend> backendProvider;

  public RemoveBlockFromFavoriteUseCase_Factory(Provider<IBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public RemoveBlockFromFavoriteUseCase get() {
    return newInstance(backendProvider.get());
  }

  public static RemoveBlockFromFavoriteUseCase_Factory create(Provider<IBackend> backendProvider) {
    return new RemoveBlockFromFavoriteUseCase_Factory(backendProvider);
  }

  public static RemoveBlockFromFavoriteUseCase newInstance(IBackend backend) {
    return new RemoveBlockFromFavoriteUseCase(backend);
  }
}
