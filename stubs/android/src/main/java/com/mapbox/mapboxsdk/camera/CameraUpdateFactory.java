// Stand-in of com.mapbox.mapboxsdk.camera.CameraUpdateFactory (Mapbox Maps SDK v9, whose real build
// needs a native renderer; see Mapbox.java). Each update is computed against the map it is applied to.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(
                    cameraPosition.target != null ? cameraPosition.target : current.target,
                    cameraPosition.zoom >= 0 ? cameraPosition.zoom : current.zoom,
                    cameraPosition.padding != null ? cameraPosition.padding : current.padding);
        };
    }

    /** The camera that shows the whole box with [padding] physical pixels on every side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[]{padding, padding, padding, padding});
    }

    public static CameraUpdate paddingTo(final double left, final double top, final double right, final double bottom) {
        return map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(current.target, current.zoom, new double[]{left, top, right, bottom});
        };
    }
}
