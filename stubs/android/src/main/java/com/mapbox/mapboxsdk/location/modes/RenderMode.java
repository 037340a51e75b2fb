// Stand-in of com.mapbox.mapboxsdk.location.modes.RenderMode (Mapbox Maps SDK v9, whose real build needs
// a native renderer; see Mapbox.java). The render mode values.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {

    public static final int COMPASS = 4;
    public static final int NORMAL = 18;

    private RenderMode() {
    }
}
