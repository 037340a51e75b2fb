/*
 * Registers FinishingInfoViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance into a map under its fully qualified class name, and KeyModule
 * adds that same name to a set of keys.
 */
package ru.minezo.realty.block.dialog.finishingInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinishingInfoViewModel_HiltModules {
  private FinishingInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must match the one returned by KeyModule.provide(), or the map entry and the
     * key set would disagree.
     */
    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.block.dialog.finishingInfo.FinishingInfoViewModel")
    public abstract ViewModel binds(FinishingInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to a multibound Set<String>; a duplicate string would collapse into
     * the same entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.minezo.realty.block.dialog.finishingInfo.FinishingInfoViewModel";
    }
  }
}
