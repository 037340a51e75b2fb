/*
 * Builds FinishingInfoViewModel for Dagger from three providers: a SavedStateHandle, the
 * Application and an IRouter. The providers are stored at construction and queried only inside
 * get(), so their values are resolved at creation time, not at wiring time.
 */
package ru.minezo.realty.block.dialog.finishingInfo;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FinishingInfoViewModel_Factory implements Factory<FinishingInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IRouter> routerProvider;

  public FinishingInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider, Provider<IRouter> routerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
  }

  // Returns a new view model on every call. It reads savedStateHandle, application and router in
  // that order from the providers. A provider that throws stops the creation.
  @Override
  public FinishingInfoViewModel get() {
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), routerProvider.get());
  }

  // Returns a fresh factory per call, unlike the shared-singleton factories that take no inputs.
  public static FinishingInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Application> applicationProvider,
      Provider<IRouter> routerProvider) {
    return new FinishingInfoViewModel_Factory(savedStateHandleProvider, applicationProvider, routerProvider);
  }

  // Creates the view model directly without any providers; the arguments must be passed in the
  // constructor's order.
  public static FinishingInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, IRouter router) {
    return new FinishingInfoViewModel(savedStateHandle, application, router);
  }
}
