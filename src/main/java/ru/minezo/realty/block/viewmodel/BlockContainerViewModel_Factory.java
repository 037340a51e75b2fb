/*
 * Builds BlockContainerViewModel for Dagger and hands it an IRouter. The router is taken from the
 * stored provider on every get call, not when the factory is built, so each view model gets
 * whatever the provider yields at that moment.
 */
package ru.minezo.realty.block.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IRouter;

public final class BlockContainerViewModel_Factory implements Factory<BlockContainerViewModel> {
  private final Provider<IRouter> routerProvider;

  public BlockContainerViewModel_Factory(Provider<IRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public BlockContainerViewModel get() {
    return newInstance(routerProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the argument-free factories, which share one
   * instance.
   */
  public static BlockContainerViewModel_Factory create(Provider<IRouter> routerProvider) {
    return new BlockContainerViewModel_Factory(routerProvider);
  }

  public static BlockContainerViewModel newInstance(IRouter router) {
    return new BlockContainerViewModel(router);
  }
}
