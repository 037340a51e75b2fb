/*
 * Declares the hook that injects dependencies into a FileChooserDialogFragment.
 */
package ru.minezo.realty.filechooser.ui.filechooser;

public interface FileChooserDialogFragment_GeneratedInjector {
  void injectFileChooserDialogFragment(FileChooserDialogFragment fileChooserDialogFragment);
}
