/*
 * Exposes KeyModule's class-name string to Dagger as a Factory<String>. get() and the static
 * provide() both return that constant after a null check, and create() hands out one shared
 * instance.
 */
package ru.minezo.realty.block.dialog.finishingInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FinishingInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FinishingInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The null check throws if the module method returns null; with a string literal it returns the
  // value unchanged.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FinishingInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FinishingInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinishingInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
