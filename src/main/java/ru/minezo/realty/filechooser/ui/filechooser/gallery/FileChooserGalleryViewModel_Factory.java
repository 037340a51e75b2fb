/*
 * Builds FileChooserGalleryViewModel instances for Dagger. The factory stores a Provider for the
 * Application and one for FilesToUploadHandler, and get asks both for a value and passes them to
 * newInstance, which runs the constructor. It works the same way as the files view model factory,
 * with the gallery type.
 */
package ru.minezo.realty.filechooser.ui.filechooser.gallery;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.filechooser.domain.FilesToUploadHandler;

public final class FileChooserGalleryViewModel_Factory implements Factory<FileChooserGalleryViewModel> {
  /**
   * Source of the Application constructor argument. It is queried again on each get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FilesToUploadHandler> filesToUploadHandlerProvider;

  public FileChooserGalleryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FilesToUploadHandler> filesToUploadHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.filesToUploadHandlerProvider = filesToUploadHandlerProvider;
  }

  @Override
  public FileChooserGalleryViewModel get() {
    // Each call queries both providers afresh. Whether two view models share a handler instance is
    // decided by that provider's binding.
    return newInstance(applicationProvider.get(), filesToUploadHandlerProvider.get());
  }

  /**
   * Wraps the providers in a new factory. No dependency is requested until get runs.
   */
  public static FileChooserGalleryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FilesToUploadHandler> filesToUploadHandlerProvider) {
    return new FileChooserGalleryViewModel_Factory(applicationProvider, filesToUploadHandlerProvider);
  }

  /**
   * Static path for callers that already have both dependencies, skipping the providers entirely.
   */
  public static FileChooserGalleryViewModel newInstance(Application application,
      FilesToUploadHandler filesToUploadHandler) {
    return new FileChooserGalleryViewModel(application, filesToUploadHandler);
  }
}
