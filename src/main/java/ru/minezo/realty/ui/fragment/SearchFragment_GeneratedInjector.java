/*
 * Declares the method a component uses to inject fields into a SearchFragment.
 */
package ru.minezo.realty.ui.fragment;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
