/*
 * Registers BuildingStepsViewModel with Dagger. BindsModule places it in the ViewModel map under
 * its fully qualified class name, and KeyModule contributes that same name to a string set. Both
 * literals must equal the class's actual name, or the set entry and the map entry will not line
 * up.
 */
package ru.minezo.realty.block.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "nullness:type.argument.type.incompatible",
    "nullness:method.invocation.invalid",
    "nullness:method.return.invalid"
})
public final class BuildingStepsViewModel_HiltModules {
  // The constructor is private, so no instances are made; only the nested modules are used.
  private BuildingStepsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.block.viewmodel.BuildingStepsViewModel")
    public abstract ViewModel binds(BuildingStepsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("ReferenceEquality")
    public static String provide() {
      return "ru.minezo.realty.block.viewmodel.BuildingStepsViewModel";
    }
  }
}
