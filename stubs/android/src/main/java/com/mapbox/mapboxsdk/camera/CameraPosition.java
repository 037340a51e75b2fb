// Stand-in of com.mapbox.mapboxsdk.camera.CameraPosition (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). A plain camera value; padding is {left, top, right, bottom} in
// physical pixels. In a built position an unset target (null), zoom (-1) or padding (null) keeps the
// map's current value when the position is applied.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {

    public final LatLng target;
    public final double zoom;
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.padding = padding;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom = -1;

        public Builder target(LatLng location) {
            target = location;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, null);
        }
    }
}
