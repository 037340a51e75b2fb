/*
 * Builds ChatViewModel objects for Dagger from five providers: a backend, a SavedStateHandle, a
 * router, the Application and a SnackbarError. The providers are stored once at construction, and
 * each get() asks every one of them for a value at that moment, so whether two view models share a
 * dependency depends on each provider's own scoping. create() wraps a set of providers in a new
 * factory, while newInstance() skips the providers and builds a view model from values the caller
 * already holds.
 */
package ru.minezo.realty.chats.chat.domain;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;
import ru.minezo.realty.core.di.IRouter;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<IBackend> backendProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IRouter> routerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SnackbarError> snackbarErrorProvider;

  public ChatViewModel_Factory(Provider<IBackend> backendProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<IRouter> routerProvider,
      Provider<Application> applicationProvider,
      Provider<SnackbarError> snackbarErrorProvider) {
    this.backendProvider = backendProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.routerProvider = routerProvider;
    this.applicationProvider = applicationProvider;
    this.snackbarErrorProvider = snackbarErrorProvider;
  }

  @Override
  public ChatViewModel get() {
    // Providers are read in the order of the view model's constructor parameters. No instance is
    // cached here, so each call returns a new ChatViewModel.
    return newInstance(backendProvider.get(), savedStateHandleProvider.get(), routerProvider.get(), applicationProvider.get(), snackbarErrorProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<IBackend> backendProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<IRouter> routerProvider,
      Provider<Application> applicationProvider,
      Provider<SnackbarError> snackbarErrorProvider) {
    return new ChatViewModel_Factory(backendProvider, savedStateHandleProvider, routerProvider, applicationProvider, snackbarErrorProvider);
  }

  /**
   * This lets code that already has all five dependencies build the view model without making a
   * factory.
   */
  public static ChatViewModel newInstance(IBackend backend, SavedStateHandle savedStateHandle,
      IRouter router, Application application, SnackbarError snackbarError) {
    return new ChatViewModel(backend, savedStateHandle, router, application, snackbarError);
  }
}
