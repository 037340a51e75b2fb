/*
 * A Dagger Factory returning the gallery view model key from KeyModule.provide. Both get and the
 * static provide pass the string through Preconditions.checkNotNullFromProvides. create always
 * returns the same stateless instance.
 */
package ru.minezo.realty.filechooser.ui.filechooser.gallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileChooserGalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FileChooserGalleryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method would be reported here as a provision error rather than be
    // added to the set.
    return Preconditions.checkNotNullFromProvides(FileChooserGalleryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily initialised singleton holder. Class initialisation builds INSTANCE once, on the first
   * create call.
   */
  private static final class InstanceHolder {
    private static final FileChooserGalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileChooserGalleryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
