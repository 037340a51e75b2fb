/*
 * Wraps BlockViewModel_HiltModules.KeyModule.provide as a Factory of String. Both get and provide
 * return that method's value after checkNotNullFromProvides, which throws on null. create always
 * returns the one instance kept in InstanceHolder.
 */
package ru.minezo.realty.block.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness:initialization.fields.uninitialized")
public final class BlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BlockViewModel_HiltModules.KeyModule.provide());
  }

  @SuppressWarnings("ClassNewInstance")
  private static final class InstanceHolder {
    /**
     * Lazily initialised the first time create touches the holder class.
     */
    private static final BlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
