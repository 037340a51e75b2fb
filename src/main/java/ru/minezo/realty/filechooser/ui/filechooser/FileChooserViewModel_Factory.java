/*
 * Builds FileChooserViewModel instances from three providers: Application, FilesToUploadHandler
 * and IBackend. create and the constructor only store the providers. get asks each provider for a
 * value at call time and passes them to newInstance, which calls the view model constructor.
 */
package ru.minezo.realty.filechooser.ui.filechooser;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;
import ru.minezo.realty.filechooser.domain.FilesToUploadHandler;

public final class FileChooserViewModel_Factory implements Factory<FileChooserViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FilesToUploadHandler> filesToUploadHandlerProvider;

  private final Provider<IBackend> backendProvider;

  public FileChooserViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FilesToUploadHandler> filesToUploadHandlerProvider,
      Provider<IBackend> backendProvider) {
    this.applicationProvider = applicationProvider;
    this.filesToUploadHandlerProvider = filesToUploadHandlerProvider;
    this.backendProvider = backendProvider;
  }

  @Override
  public FileChooserViewModel get() {
    // The providers are queried on every call, so each call returns a new view model. Whether the
    // handler or backend is shared between calls depends on what those providers return.
    return newInstance(applicationProvider.get(), filesToUploadHandlerProvider.get(), backendProvider.get());
  }

  public static FileChooserViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FilesToUploadHandler> filesToUploadHandlerProvider,
      Provider<IBackend> backendProvider) {
    return new FileChooserViewModel_Factory(applicationProvider, filesToUploadHandlerProvider, backendProvider);
  }

  public static FileChooserViewModel newInstance(Application application,
      FilesToUploadHandler filesToUploadHandler, IBackend backend) {
    return new FileChooserViewModel(application, filesToUploadHandler, backend);
  }
}
