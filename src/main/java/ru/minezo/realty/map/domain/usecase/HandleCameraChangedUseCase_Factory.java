/*
 * Dagger factory for HandleCameraChangedUseCase, which needs both an IBackend and a MapBoxManager.
 * get() resolves the two providers, backend first, and passes them to newInstance in that order,
 * matching the use case constructor. create() and the constructor only store the providers, so no
 * dependency is resolved until get() runs.
 */
package ru.minezo.realty.map.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;
import ru.minezo.realty.map.domain.mapService.MapBoxManager;

public final class HandleCameraChangedUseCase_Factory implements Factory<HandleCameraChangedUseCase> {
  private final Provider<IBackend> backendProvider;

  private final Provider<MapBoxManager> mapBoxManagerProvider;

  public HandleCameraChangedUseCase_Factory(Provider<IBackend> backendProvider,
      Provider<MapBoxManager> mapBoxManagerProvider) {
    this.backendProvider = backendProvider;
    this.mapBoxManagerProvider = mapBoxManagerProvider;
  }

  @Override
  public HandleCameraChangedUseCase get() {
    // Both providers are queried on every call, so a new use case is built each time.
    return newInstance(backendProvider.get(), mapBoxManagerProvider.get());
  }

  public static HandleCameraChangedUseCase_Factory create(Provider<IBackend> backendProvider,
      Provider<MapBoxManager> mapBoxManagerProvider) {
    return new HandleCameraChangedUseCase_Factory(backendProvider, mapBoxManagerProvider);
  }

  public static HandleCameraChangedUseCase newInstance(IBackend backend,
      MapBoxManager mapBoxManager) {
    return new HandleCameraChangedUseCase(backend, mapBoxManager);
  }
}
