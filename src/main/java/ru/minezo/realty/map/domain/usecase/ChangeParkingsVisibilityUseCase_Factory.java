/*
 * Dagger factory for ChangeParkingsVisibilityUseCase that depends only on a MapBoxManager
 * provider. create() wraps the provider without resolving it. Each get() asks that provider for a
 * manager and passes it to newInstance, so whether use cases share one manager depends on how the
 * provider is bound.
 */
package ru.minezo.realty.map.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.map.domain.mapService.MapBoxManager;

public final class ChangeParkingsVisibilityUseCase_Factory implements Factory<ChangeParkingsVisibilityUseCase> {
  private final Provider<MapBoxManager> mapBoxManagerProvider;

  public ChangeParkingsVisibilityUseCase_Factory(Provider<MapBoxManager> mapBoxManagerProvider) {
    this.mapBoxManagerProvider = mapBoxManagerProvider;
  }

  @Override
  public ChangeParkingsVisibilityUseCase get() {
    return newInstance(mapBoxManagerProvider.get());
  }

  public static ChangeParkingsVisibilityUseCase_Factory create(
      Provider<MapBoxManager> mapBoxManagerProvider) {
    return new ChangeParkingsVisibilityUseCase_Factory(mapBoxManagerProvider);
  }

  public static ChangeParkingsVisibilityUseCase newInstance(MapBoxManager mapBoxManager) {
    return new ChangeParkingsVisibilityUseCase(mapBoxManager);
  }
}
