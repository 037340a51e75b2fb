/*
 * Sets BaseApplication's router field from a Provider<IRouter>, fetching a value from the provider
 * on each injectMembers call.
 */
package ru.minezo.realty.application;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IRouter;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<IRouter> routerProvider;

  public BaseApplication_MembersInjector(Provider<IRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<BaseApplication> create(Provider<IRouter> routerProvider) {
    return new BaseApplication_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Calls get() once per injection; whether the router is fresh or shared depends on how the
    // provider's binding is scoped.
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(BaseApplication instance, IRouter router) {
    // Writes the field directly, so router must stay visible within this package.
    instance.router = router;
  }
}
