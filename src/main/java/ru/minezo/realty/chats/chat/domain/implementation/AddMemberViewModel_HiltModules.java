/*
 * Makes AddMemberViewModel available to Hilt's view-model lookup. BindsModule adds the injected
 * instance to a ViewModel map under the class's fully qualified name, and KeyModule contributes
 * the identical name to a set of keys.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddMemberViewModel_HiltModules {
  private AddMemberViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.chats.chat.domain.implementation.AddMemberViewModel")
    public abstract ViewModel binds(AddMemberViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds character for character, or the key set and
      // the map fall out of step.
      return "ru.minezo.realty.chats.chat.domain.implementation.AddMemberViewModel";
    }
  }
}
