/*
 * Gives the EmojiKeyboardViewModel key string to Dagger as a Factory. get() defers to the static
 * provide(), which reads KeyModule.provide() and runs the result through checkNotNullFromProvides,
 * so a null value fails with an exception. create() reuses one stateless instance held in a nested
 * class.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmojiKeyboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmojiKeyboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmojiKeyboardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmojiKeyboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmojiKeyboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
