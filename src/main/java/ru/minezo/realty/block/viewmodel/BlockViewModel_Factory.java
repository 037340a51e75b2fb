/*
 * Constructs BlockViewModel for Dagger, injecting an IRouter. The router is fetched from the held
 * provider on each get, so every new view model gets the provider's current result rather than a
 * router captured when the factory was made.
 */
package ru.minezo.realty.block.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IRouter;

public final class BlockViewModel_Factory implements Factory<BlockViewModel> {
  private final Provider<IRouter> routerProvider;

  public BlockViewModel_Factory(Provider<IRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public BlockViewModel get() {
    return newInstance(routerProvider.get());
  }

  public static BlockViewModel_Factory create(Provider<IRouter> routerProvider) {
    return new BlockViewModel_Factory(routerProvider);
  }

  public static BlockViewModel newInstance(IRouter router) {
    // This static method can build a view model directly from a router, without any provider.
    return new BlockViewModel(router);
  }
}
