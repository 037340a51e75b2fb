/*
 * Lets a component inject dependencies into a given BlockFragment instance.
 */
package ru.minezo.realty.block.fragment;

public interface BlockFragment_GeneratedInjector {
  void injectBlockFragment(BlockFragment blockFragment);
}
