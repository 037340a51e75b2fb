/*
 * Injector contract whose method fills the dependencies of a given MapActivity.
 */
package ru.minezo.realty.map.ui;

public interface MapActivity_GeneratedInjector {
  void injectMapActivity(MapActivity mapActivity);
}
