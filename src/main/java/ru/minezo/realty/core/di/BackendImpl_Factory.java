/*
 * A Dagger factory that creates a new BackendImpl through its no-argument constructor on every get
 * call. create hands out one shared factory, which the holder class builds only on first access.
 */
package ru.minezo.realty.core.di;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendImpl_Factory implements Factory<BackendImpl> {
  @Override
  public BackendImpl get() {
    return newInstance();
  }

  public static BackendImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackendImpl newInstance() {
    return new BackendImpl();
  }

  private static final class InstanceHolder {
    private static final BackendImpl_Factory INSTANCE = new BackendImpl_Factory();
  }
}
