// Stand-in of com.mapbox.mapboxsdk.location.LocationComponentActivationOptions (Mapbox Maps SDK v9, whose
// real build needs a native renderer; see Mapbox.java). Keeps the context, style and options.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponentActivationOptions {

    private final Context context;
    private final Style style;
    private final LocationComponentOptions locationComponentOptions;

    private LocationComponentActivationOptions(Context context, Style style, LocationComponentOptions options) {
        this.context = context;
        this.style = style;
        this.locationComponentOptions = options;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder(context, fullyLoadedMapStyle);
    }

    public static final class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions options;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions locationComponentOptions) {
            options = locationComponentOptions;
            return this;
        }

        /**
         * Builds with whatever style it was given, even null; the SDK's build throws
         * IllegalArgumentException when the style is null or not fully loaded.
         */
        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(context, style, options);
        }
    }
}
