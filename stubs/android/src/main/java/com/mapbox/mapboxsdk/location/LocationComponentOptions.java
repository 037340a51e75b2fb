// Stand-in of com.mapbox.mapboxsdk.location.LocationComponentOptions (Mapbox Maps SDK v9, whose real
// build needs a native renderer; see Mapbox.java). Keeps the option the app sets.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public final class LocationComponentOptions {

    private final boolean trackingGesturesManagement;

    private LocationComponentOptions(boolean trackingGesturesManagement) {
        this.trackingGesturesManagement = trackingGesturesManagement;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private boolean trackingGesturesManagement;

        public Builder trackingGesturesManagement(boolean trackingGesturesManagement) {
            this.trackingGesturesManagement = trackingGesturesManagement;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(trackingGesturesManagement);
        }
    }
}
