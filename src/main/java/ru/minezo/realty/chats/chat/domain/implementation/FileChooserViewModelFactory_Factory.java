/*
 * Supplies FileChooserViewModelFactory objects with no dependencies. get() returns a new object on
 * every call. create() always hands back the one factory instance kept in a lazily initialised
 * holder class.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;

public final class FileChooserViewModelFactory_Factory implements Factory<FileChooserViewModelFactory> {
  @Override
  public FileChooserViewModelFactory get() {
    return newInstance();
  }

  public static FileChooserViewModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileChooserViewModelFactory newInstance() {
    return new FileChooserViewModelFactory();
  }

  private static final class InstanceHolder {
    private static final FileChooserViewModelFactory_Factory INSTANCE = new FileChooserViewModelFactory_Factory();
  }
}
