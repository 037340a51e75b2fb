/*
 * Supplies FilesToUploadHandler instances through a single shared factory; each get call builds a
 * new handler with the no-argument constructor.
 */
package ru.minezo.realty.filechooser.domain;

import dagger.internal.Factory;

public final class FilesToUploadHandler_Factory implements Factory<FilesToUploadHandler> {
  @Override
  public FilesToUploadHandler get() {
    return newInstance();
  }

  public static FilesToUploadHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilesToUploadHandler newInstance() {
    return new FilesToUploadHandler();
  }

  /**
   * The holder class creates INSTANCE the first time create touches it, and the JVM's class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final FilesToUploadHandler_Factory INSTANCE = new FilesToUploadHandler_Factory();
  }
}
