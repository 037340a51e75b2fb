/*
 * Creates BottomSheetViewModel objects for Dagger from a backend provider and a router provider.
 * Both providers are captured at construction and queried again on each get(), so every call
 * returns a new view model built from whatever the providers give at that moment. create() is the
 * static way to build the factory, and newInstance() builds a view model directly from a ready
 * backend and router.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;
import ru.minezo.realty.core.di.IRouter;

public final class BottomSheetViewModel_Factory implements Factory<BottomSheetViewModel> {
  private final Provider<IBackend> backendProvider;

  private final Provider<IRouter> routerProvider;

  public BottomSheetViewModel_Factory(Provider<IBackend> backendProvider,
      Provider<IRouter> routerProvider) {
    this.backendProvider = backendProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public BottomSheetViewModel get() {
    // The backend is fetched before the router, matching the order of the view model's constructor
    // parameters.
    return newInstance(backendProvider.get(), routerProvider.get());
  }

  public static BottomSheetViewModel_Factory create(Provider<IBackend> backendProvider,
      Provider<IRouter> routerProvider) {
    return new BottomSheetViewModel_Factory(backendProvider, routerProvider);
  }

  public static BottomSheetViewModel newInstance(IBackend backend, IRouter router) {
    return new BottomSheetViewModel(backend, router);
  }
}
