/*
 * A Dagger Factory that supplies the key string from KeyModule.provide. Both get and the static
 * provide return it after a Preconditions.checkNotNullFromProvides check. create returns one
 * shared instance, because the factory holds no state.
 */
package ru.minezo.realty.filechooser.ui.filechooser.files;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileChooserFilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FileChooserFilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check makes a null from the module method fail here, at the point of provision,
    // instead of entering the set.
    return Preconditions.checkNotNullFromProvides(FileChooserFilesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built the first time create reads it, and JVM class initialisation
   * makes that happen exactly once.
   */
  private static final class InstanceHolder {
    private static final FileChooserFilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileChooserFilesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
