/*
 * Exposes the BottomSheetViewModel key string as a Dagger Factory. provide() calls
 * KeyModule.provide() and checks the result with checkNotNullFromProvides, so a null value throws
 * at once. get() simply delegates to provide(), and create() returns one shared instance from a
 * holder class.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
