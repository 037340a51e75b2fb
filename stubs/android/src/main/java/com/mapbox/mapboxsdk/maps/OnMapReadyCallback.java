// Stand-in of com.mapbox.mapboxsdk.maps.OnMapReadyCallback (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). MapView calls it with its map once the map is ready.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
