/*
 * Fills SearchFragment's router field from a provider. injectMembers pulls one IRouter per call
 * and passes it to injectRouter, which writes the field.
 */
package ru.minezo.realty.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IRouter;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<IRouter> routerProvider;

  public SearchFragment_MembersInjector(Provider<IRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<IRouter> routerProvider) {
    return new SearchFragment_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(SearchFragment instance, IRouter router) {
    // The field is written directly, so router must not be private in SearchFragment. A null from
    // the provider is stored unchanged.
    instance.router = router;
  }
}
