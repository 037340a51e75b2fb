/*
 * Injector contract whose method fills the dependencies of a given BottomInfoFragment.
 */
package ru.minezo.realty.map.ui.fragments.bottominfo;

public interface BottomInfoFragment_GeneratedInjector {
  void injectBottomInfoFragment(BottomInfoFragment bottomInfoFragment);
}
