/*
 * Registers PinMessagesViewModel with Hilt's view-model lookup. BindsModule puts the injected
 * instance into a ViewModel map keyed by the fully qualified class name, and KeyModule puts that
 * same name into a set of keys.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PinMessagesViewModel_HiltModules {
  private PinMessagesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel")
    public abstract ViewModel binds(PinMessagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey value on binds above, so update both together when
      // the class is renamed.
      return "ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel";
    }
  }
}
