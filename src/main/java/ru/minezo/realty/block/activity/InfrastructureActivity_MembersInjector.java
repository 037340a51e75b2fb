/*
 * Fills the router field of an InfrastructureActivity: the provider handed to create or the
 * constructor is kept, and each injectMembers call asks it for a value and passes that to the
 * static injectRouter, which assigns the field.
 */
package ru.minezo.realty.block.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IRouter;

public final class InfrastructureActivity_MembersInjector implements MembersInjector<InfrastructureActivity> {
  private final Provider<IRouter> routerProvider;

  public InfrastructureActivity_MembersInjector(Provider<IRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<InfrastructureActivity> create(Provider<IRouter> routerProvider) {
    return new InfrastructureActivity_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(InfrastructureActivity instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(InfrastructureActivity instance, IRouter router) {
    instance.router = router;
  }
}
