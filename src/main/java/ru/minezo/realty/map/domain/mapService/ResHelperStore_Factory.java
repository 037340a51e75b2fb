/*
 * Dagger factory for ResHelperStore, which takes no dependencies, so create() hands out one shared
 * factory while get() still constructs a new ResHelperStore per call.
 */
package ru.minezo.realty.map.domain.mapService;

import dagger.internal.Factory;

public final class ResHelperStore_Factory implements Factory<ResHelperStore> {
  @Override
  public ResHelperStore get() {
    return newInstance();
  }

  public static ResHelperStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResHelperStore newInstance() {
    return new ResHelperStore();
  }

  /**
   * Holder class delays building the shared factory until create() first reads INSTANCE, relying
   * on JVM lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final ResHelperStore_Factory INSTANCE = new ResHelperStore_Factory();
  }
}
