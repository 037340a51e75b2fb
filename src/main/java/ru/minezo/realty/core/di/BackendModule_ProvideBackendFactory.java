/*
 * A Dagger factory that supplies IBackend by asking the BackendModule singleton on every get call.
 * create returns one shared factory, which the holder class builds lazily.
 */
package ru.minezo.realty.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendModule_ProvideBackendFactory implements Factory<IBackend> {
  @Override
  public IBackend get() {
    return provideBackend();
  }

  public static BackendModule_ProvideBackendFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IBackend provideBackend() {
    // checkNotNullFromProvides throws if the module returns null, because the binding is declared
    // non-null.
    return Preconditions.checkNotNullFromProvides(BackendModule.INSTANCE.provideBackend());
  }

  private static final class InstanceHolder {
    private static final BackendModule_ProvideBackendFactory INSTANCE = new BackendModule_ProvideBackendFactory();
  }
}
