/*
 * Registers FileChooserViewModel with Hilt through two modules. BindsModule puts the view model
 * into a map of ViewModel values keyed by its class name, and KeyModule adds the same name to a
 * set of strings.
 */
package ru.minezo.realty.filechooser.ui.filechooser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FileChooserViewModel_HiltModules {
  private FileChooserViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match the string that KeyModule provides; otherwise the map entry and the
     * set entry refer to different keys.
     */
    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.filechooser.ui.filechooser.FileChooserViewModel")
    public abstract ViewModel binds(FileChooserViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.minezo.realty.filechooser.ui.filechooser.FileChooserViewModel";
    }
  }
}
