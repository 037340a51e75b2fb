/*
 * Dagger factory for LoadMapUseCase, which combines an IBackend with a MapBoxManager. The two
 * providers are stored by create() and by the constructor. On each get() call both are resolved,
 * backend then manager, and passed to newInstance in the constructor's parameter order, yielding a
 * new use case per call.
 */
package ru.minezo.realty.map.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;
import ru.minezo.realty.map.domain.mapService.MapBoxManager;

public final class LoadMapUseCase_Factory implements Factory<LoadMapUseCase> {
  private final Provider<IBackend> backendProvider;

  private final Provider<MapBoxManager> mapBoxManagerProvider;

  public LoadMapUseCase_Factory(Provider<IBackend> backendProvider,
      Provider<MapBoxManager> mapBoxManagerProvider) {
    this.backendProvider = backendProvider;
    this.mapBoxManagerProvider = mapBoxManagerProvider;
  }

  @Override
  public LoadMapUseCase get() {
    return newInstance(backendProvider.get(), mapBoxManagerProvider.get());
  }

  public static LoadMapUseCase_Factory create(Provider<IBackend> backendProvider,
      Provider<MapBoxManager> mapBoxManagerProvider) {
    return new LoadMapUseCase_Factory(backendProvider, mapBoxManagerProvider);
  }

  public static LoadMapUseCase newInstance(IBackend backend, MapBoxManager mapBoxManager) {
    return new LoadMapUseCase(backend, mapBoxManager);
  }
}
