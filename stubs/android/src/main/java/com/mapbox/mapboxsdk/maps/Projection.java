// Stand-in of com.mapbox.mapboxsdk.maps.Projection (Mapbox Maps SDK v9, whose real build needs a native
// renderer; see Mapbox.java). Web Mercator between coordinates and the MapView's physical pixels for
// the map's current camera.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.standin.Viewport;

public class Projection {

    private final MapboxMap mapboxMap;

    Projection(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public PointF toScreenLocation(LatLng location) {
        double[] screen = mapboxMap.viewport().toScreen(location.getLongitude(), location.getLatitude());
        return new PointF((float) screen[0], (float) screen[1]);
    }

    public LatLng fromScreenLocation(PointF point) {
        double[] lngLat = mapboxMap.viewport().fromScreen(point.x, point.y);
        return new LatLng(lngLat[1], lngLat[0]);
    }

    public VisibleRegion getVisibleRegion() {
        Viewport viewport = mapboxMap.viewport();
        double[] box = viewport.bounds();
        LatLngBounds bounds = LatLngBounds.from(box[3], box[2], box[1], box[0]);
        return new VisibleRegion(bounds.getNorthWest(), bounds.getNorthEast(), bounds.getSouthWest(),
                bounds.getSouthEast(), bounds);
    }
}
