/*
 * Registers EmojiKeyboardViewModel with Hilt's view-model lookup. BindsModule contributes the
 * injected instance to a ViewModel map keyed by its fully qualified class name, and KeyModule
 * contributes the identical string to a set of keys.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmojiKeyboardViewModel_HiltModules {
  private EmojiKeyboardViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.chats.chat.domain.implementation.EmojiKeyboardViewModel")
    public abstract ViewModel binds(EmojiKeyboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on binds exactly; renaming the class means updating both
      // strings.
      return "ru.minezo.realty.chats.chat.domain.implementation.EmojiKeyboardViewModel";
    }
  }
}
