// Stand-in of com.mapbox.mapboxsdk.camera.CameraUpdate (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). Computes the camera to move to from the map's current one.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
