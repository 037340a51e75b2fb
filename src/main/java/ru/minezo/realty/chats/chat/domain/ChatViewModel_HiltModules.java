/*
 * Registers ChatViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the injected instance into a ViewModel map keyed by the fully qualified class name, and
 * KeyModule adds that same name to a set of keys.
 */
package ru.minezo.realty.chats.chat.domain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.chats.chat.domain.ChatViewModel")
    public abstract ViewModel binds(ChatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.minezo.realty.chats.chat.domain.ChatViewModel";
    }
  }
}
