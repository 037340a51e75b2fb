/*
 * Declares the Dagger modules for FileChooserGalleryViewModel. KeyModule contributes the view
 * model's fully qualified class name to a set of strings. BindsModule puts the view model into a
 * map of ViewModel keyed by that same name, so each set entry names a map entry.
 */
package ru.minezo.realty.filechooser.ui.filechooser.gallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FileChooserGalleryViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the nested modules.
   */
  private FileChooserGalleryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly, including the gallery package
      // segment.
      return "ru.minezo.realty.filechooser.ui.filechooser.gallery.FileChooserGalleryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds only upcasts the existing FileChooserGalleryViewModel binding to ViewModel for the
     * map, so no extra instance-creation code is involved.
     */
    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.filechooser.ui.filechooser.gallery.FileChooserGalleryViewModel")
    public abstract ViewModel binds(FileChooserGalleryViewModel vm);
  }
}
