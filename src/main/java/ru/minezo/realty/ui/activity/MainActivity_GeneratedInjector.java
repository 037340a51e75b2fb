/*
 * Declares the method a component uses to inject fields into a MainActivity.
 */
package ru.minezo.realty.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
