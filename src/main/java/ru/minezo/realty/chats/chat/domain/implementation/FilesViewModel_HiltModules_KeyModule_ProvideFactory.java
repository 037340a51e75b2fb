/*
 * Provides the FilesViewModel key string through a Dagger Factory. provide() reads
 * KeyModule.provide() and checks it with checkNotNullFromProvides, so a null value throws rather
 * than being added. get() delegates to provide(), and create() hands out one shared, stateless
 * instance.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
