/*
 * Supplies ActionsViewModel instances to Dagger through one shared factory object. Both get and
 * newInstance build a new view model with no arguments, so every call returns a separate instance.
 */
package ru.minezo.realty.block.viewmodel;

import dagger.internal.Factory;

public final class ActionsViewModel_Factory implements Factory<ActionsViewModel> {
  @Override
  public ActionsViewModel get() {
    return newInstance();
  }

  public static ActionsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionsViewModel newInstance() {
    return new ActionsViewModel();
  }

  @SuppressWarnings("ClassNewInstance")
  private static final class InstanceHolder {
    /**
     * The holder class is loaded only the first time create reads it, so this single instance is
     * created lazily.
     */
    private static final ActionsViewModel_Factory INSTANCE = new ActionsViewModel_Factory();
  }
}
