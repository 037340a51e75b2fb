/*
 * Supplies TrendApi to Dagger by asking BlockModule.INSTANCE for it and throwing if that returns
 * null; the factory keeps no copy, so each get() asks the module again.
 */
package ru.minezo.realty.block.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.minezo.realtympp.calleren.api.TrendApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BlockModule_ProvideTrendApiFactory implements Factory<TrendApi> {
  @Override
  public TrendApi get() {
    return provideTrendApi();
  }

  public static BlockModule_ProvideTrendApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrendApi provideTrendApi() {
    return Preconditions.checkNotNullFromProvides(BlockModule.INSTANCE.provideTrendApi());
  }

  // Holds the one shared factory that create() returns, built the first time create() touches this
  // class.
  private static final class InstanceHolder {
    private static final BlockModule_ProvideTrendApiFactory INSTANCE = new BlockModule_ProvideTrendApiFactory();
  }
}
