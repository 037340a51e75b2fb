/*
 * Exposes BlockContainerViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String.
 * Both get and the static provide call that module method and pass its result through
 * checkNotNullFromProvides, which throws if null comes back. Only one factory object exists, and
 * create returns it from InstanceHolder.
 */
package ru.minezo.realty.block.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness:initialization.fields.uninitialized")
public final class BlockContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlockContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BlockContainerViewModel_HiltModules.KeyModule.provide());
  }

  @SuppressWarnings("ClassNewInstance")
  private static final class InstanceHolder {
    /**
     * Created on first access to the holder, then returned by every later create call.
     */
    private static final BlockContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlockContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
