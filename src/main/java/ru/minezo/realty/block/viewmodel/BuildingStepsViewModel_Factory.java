/*
 * Gives Dagger BuildingStepsViewModel instances through one shared factory. Because the view model
 * takes no constructor arguments, get simply calls newInstance, which returns a new object each
 * time.
 */
package ru.minezo.realty.block.viewmodel;

import dagger.internal.Factory;

public final class BuildingStepsViewModel_Factory implements Factory<BuildingStepsViewModel> {
  @Override
  public BuildingStepsViewModel get() {
    return newInstance();
  }

  public static BuildingStepsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildingStepsViewModel newInstance() {
    return new BuildingStepsViewModel();
  }

  @SuppressWarnings("ClassNewInstance")
  private static final class InstanceHolder {
    /**
     * This single instance is made only when create first reads the holder.
     */
    private static final BuildingStepsViewModel_Factory INSTANCE = new BuildingStepsViewModel_Factory();
  }
}
