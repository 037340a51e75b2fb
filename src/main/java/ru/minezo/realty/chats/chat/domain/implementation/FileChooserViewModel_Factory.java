/*
 * Supplies FileChooserViewModel objects without any injected dependencies. get() and newInstance()
 * build a new view model on each call, and create() returns one shared factory that its holder
 * class creates on first use.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;

public final class FileChooserViewModel_Factory implements Factory<FileChooserViewModel> {
  @Override
  public FileChooserViewModel get() {
    return newInstance();
  }

  public static FileChooserViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileChooserViewModel newInstance() {
    return new FileChooserViewModel();
  }

  private static final class InstanceHolder {
    private static final FileChooserViewModel_Factory INSTANCE = new FileChooserViewModel_Factory();
  }
}
