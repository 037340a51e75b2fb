/*
 * Supplies TrendSession to Dagger. get() and the static provideTrendSession() both call
 * BlockModule.INSTANCE.provideTrendSession() and reject a null result with an exception.
 */
package ru.minezo.realty.block.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.minezo.realtympp.calleren.api.TrendSession;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BlockModule_ProvideTrendSessionFactory implements Factory<TrendSession> {
  @Override
  public TrendSession get() {
    return provideTrendSession();
  }

  // Returns the same stateless instance on every call, so callers must not count on separate
  // factories.
  public static BlockModule_ProvideTrendSessionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrendSession provideTrendSession() {
    return Preconditions.checkNotNullFromProvides(BlockModule.INSTANCE.provideTrendSession());
  }

  private static final class InstanceHolder {
    private static final BlockModule_ProvideTrendSessionFactory INSTANCE = new BlockModule_ProvideTrendSessionFactory();
  }
}
