/*
 * Dagger factory for MapBoxManager: get() asks the held provider for a ResHelperStore and passes
 * it to newInstance, which constructs a new MapBoxManager on every call, while create() only wraps
 * the provider.
 */
package ru.minezo.realty.map.domain.mapService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapBoxManager_Factory implements Factory<MapBoxManager> {
  private final Provider<ResHelperStore> resHelperProvider;

  public MapBoxManager_Factory(Provider<ResHelperStore> resHelperProvider) {
    this.resHelperProvider = resHelperProvider;
  }

  @Override
  public MapBoxManager get() {
    return newInstance(resHelperProvider.get());
  }

  public static MapBoxManager_Factory create(Provider<ResHelperStore> resHelperProvider) {
    return new MapBoxManager_Factory(resHelperProvider);
  }

  public static MapBoxManager newInstance(ResHelperStore resHelper) {
    return new MapBoxManager(resHelper);
  }
}
