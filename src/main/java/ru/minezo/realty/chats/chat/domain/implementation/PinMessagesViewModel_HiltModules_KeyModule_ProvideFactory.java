/*
 * Exposes the PinMessagesViewModel key string as a Dagger Factory. provide() calls
 * KeyModule.provide() and passes the result through checkNotNullFromProvides, so a null value
 * throws at once. get() delegates to provide(), and create() returns a single instance kept in a
 * nested holder class.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinMessagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PinMessagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PinMessagesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PinMessagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinMessagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
