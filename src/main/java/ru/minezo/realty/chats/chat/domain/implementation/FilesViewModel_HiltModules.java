/*
 * Registers FilesViewModel with Hilt's view-model lookup through two modules. BindsModule adds the
 * injected instance to a ViewModel map keyed by the class's fully qualified name, and KeyModule
 * adds that same name to a set of keys.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilesViewModel_HiltModules {
  private FilesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.chats.chat.domain.implementation.FilesViewModel")
    public abstract ViewModel binds(FilesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds; if the two strings differ, the key set and
      // the map disagree.
      return "ru.minezo.realty.chats.chat.domain.implementation.FilesViewModel";
    }
  }
}
