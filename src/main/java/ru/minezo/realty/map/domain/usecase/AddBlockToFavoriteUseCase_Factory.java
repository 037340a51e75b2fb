/*
 * Dagger factory for AddBlockToFavoriteUseCase that stores an IBackend provider and resolves it
 * anew on each get() call. The resolved backend goes to newInstance, which constructs a new use
 * case. create() only wraps the provider without resolving it.
 */
package ru.minezo.realty.map.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;

public final class AddBlockToFavoriteUseCase_Factory implements Factory<AddBlockToFavoriteUseCase> {
  private final Provider<IBackend> backendProvider;

  public AddBlockToFavoriteUseCase_Factory(Provider<IBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public AddBlockToFavoriteUseCase get() {
    return newInstance(backendProvider.get());
  }

  public static AddBlockToFavoriteUseCase_Factory create(Provider<IBackend> backendProvider) {
    return new AddBlockToFavoriteUseCase_Factory(backendProvider);
  }

  public static AddBlockToFavoriteUseCase newInstance(IBackend backend) {
    return new AddBlockToFavoriteUseCase(backend);
  }
}
