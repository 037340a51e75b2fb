/*
 * Exposes KeyModule's string through a single shared factory and rejects a null result.
 */
package ru.minezo.realty.filechooser.ui.filechooser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileChooserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FileChooserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(FileChooserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FileChooserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileChooserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
