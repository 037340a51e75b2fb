/*
 * Registers BottomSheetViewModel with Hilt's view-model lookup. BindsModule places the injected
 * instance into a ViewModel map keyed by the class's fully qualified name, and KeyModule adds that
 * same name to a set of keys.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BottomSheetViewModel_HiltModules {
  private BottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.chats.chat.domain.implementation.BottomSheetViewModel")
    public abstract ViewModel binds(BottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this text equal to the @StringKey value above; a mismatch leaves the key set and the
      // map disagreeing.
      return "ru.minezo.realty.chats.chat.domain.implementation.BottomSheetViewModel";
    }
  }
}
