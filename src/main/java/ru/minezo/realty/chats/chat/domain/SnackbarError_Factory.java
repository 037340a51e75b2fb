/*
 * Supplies SnackbarError objects, which need no dependencies. get() builds a new SnackbarError on
 * each call, while create() always returns one shared factory.
 */
package ru.minezo.realty.chats.chat.domain;

import dagger.internal.Factory;

public final class SnackbarError_Factory implements Factory<SnackbarError> {
  @Override
  public SnackbarError get() {
    return newInstance();
  }

  public static SnackbarError_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SnackbarError newInstance() {
    return new SnackbarError();
  }

  /**
   * The JVM creates INSTANCE the first time create() touches this holder class, and class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final SnackbarError_Factory INSTANCE = new SnackbarError_Factory();
  }
}
