/*
 * Turns BuildingStepsViewModel_HiltModules.KeyModule.provide into a Factory of String for Dagger.
 * Both get and the static provide return that key after checkNotNullFromProvides, which throws if
 * it is null. create always hands out the single instance from InstanceHolder.
 */
package ru.minezo.realty.block.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness:initialization.fields.uninitialized")
public final class BuildingStepsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingStepsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingStepsViewModel_HiltModules.KeyModule.provide());
  }

  @SuppressWarnings("ClassNewInstance")
  private static final class InstanceHolder {
    /**
     * Created once, on first use of the holder class.
     */
    private static final BuildingStepsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingStepsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
