/*
 * Dagger factory for LoadBlockBuildingDetailUseCase built around a single IBackend provider. Each
 * get() call resolves the provider and constructs a new use case through newInstance. create()
 * only stores the provider, so nothing is resolved until get() runs.
 */
package ru.minezo.realty.map.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;

public final class LoadBlockBuildingDetailUseCase_Factory implements Factory<LoadBlockBuildingDetailUseCase> {
  private final Provider<IBackend> backendProvider;

  public LoadBlockBuildingDetailUseCase_Factory(Provider<IBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public LoadBlockBuildingDetailUseCase get() {
    return newInstance(backendProvider.get());
  }

  public static LoadBlockBuildingDetailUseCase_Factory create(Provider<IBackend> backendProvider) {
    return new LoadBlockBuildingDetailUseCase_Factory(backendProvider);
  }

  public static LoadBlockBuildingDetailUseCase newInstance(IBackend backend) {
    return new LoadBlockBuildingDetailUseCase(backend);
  }
}
