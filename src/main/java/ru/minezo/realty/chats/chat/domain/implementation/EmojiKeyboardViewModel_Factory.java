/*
 * Supplies EmojiKeyboardViewModel objects, which take no dependencies. get() builds a fresh view
 * model on every call. create() returns a single factory instance that is created lazily by a
 * holder class when create() is first called.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;

public final class EmojiKeyboardViewModel_Factory implements Factory<EmojiKeyboardViewModel> {
  @Override
  public EmojiKeyboardViewModel get() {
    return newInstance();
  }

  public static EmojiKeyboardViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmojiKeyboardViewModel newInstance() {
    return new EmojiKeyboardViewModel();
  }

  private static final class InstanceHolder {
    private static final EmojiKeyboardViewModel_Factory INSTANCE = new EmojiKeyboardViewModel_Factory();
  }
}
