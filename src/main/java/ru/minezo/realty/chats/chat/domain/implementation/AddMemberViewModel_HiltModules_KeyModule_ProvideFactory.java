/*
 * Wraps the AddMemberViewModel key string in a Dagger Factory. get() delegates to the static
 * provide(), which calls KeyModule.provide() and passes the result through
 * checkNotNullFromProvides, so a null from the module throws instead of entering the key set.
 */
package ru.minezo.realty.chats.chat.domain.implementation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddMemberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddMemberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddMemberViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so one lazily created instance serves every create() call.
   */
  private static final class InstanceHolder {
    private static final AddMemberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddMemberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
