/*
 * A Dagger factory that supplies IRouter by calling provideTrendApi on the RouterModule singleton
 * on every get call. create returns one lazily built shared factory.
 */
package ru.minezo.realty.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RouterModule_ProvideTrendApiFactory implements Factory<IRouter> {
  @Override
  public IRouter get() {
    return provideTrendApi();
  }

  public static RouterModule_ProvideTrendApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IRouter provideTrendApi() {
    // checkNotNullFromProvides throws if the module returns null, because the binding is declared
    // non-null.
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideTrendApi());
  }

  private static final class InstanceHolder {
    private static final RouterModule_ProvideTrendApiFactory INSTANCE = new RouterModule_ProvideTrendApiFactory();
  }
}
