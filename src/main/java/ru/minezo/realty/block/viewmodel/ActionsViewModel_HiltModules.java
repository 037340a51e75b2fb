/*
 * Registers ActionsViewModel with Dagger in two places. BindsModule puts it into a map of
 * ViewModel bindings, keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of strings. Both literals must match the class name exactly, so renaming or moving the class
 * means editing both.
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
public final class ActionsViewModel_HiltModules {
  // The constructor is private, so the outer class only groups the two modules and is never
  // instantiated.
  private ActionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.minezo.realty.block.viewmodel.ActionsViewModel")
    public abstract ViewModel binds(ActionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("ReferenceEquality")
    public static String provide() {
      return "ru.minezo.realty.block.viewmodel.ActionsViewModel";
    }
  }
}
