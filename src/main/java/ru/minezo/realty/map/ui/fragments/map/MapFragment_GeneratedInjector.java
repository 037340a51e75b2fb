/*
 * Declares one method, injectMapFragment, which takes the MapFragment instance to act on.
 */
package ru.minezo.realty.map.ui.fragments.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
