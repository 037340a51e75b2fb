/*
 * Declares the single hook through which a BlockContainerActivity instance receives its injected
 * dependencies.
 */
package ru.minezo.realty.block.activity;

public interface BlockContainerActivity_GeneratedInjector {
  void injectBlockContainerActivity(BlockContainerActivity blockContainerActivity);
}
