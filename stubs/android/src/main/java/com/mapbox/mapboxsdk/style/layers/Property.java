// Stand-in of com.mapbox.mapboxsdk.style.layers.Property (Mapbox Maps SDK v9, whose real build needs a
// native renderer; see Mapbox.java). The style-spec values the app uses.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {

    public static final String VISIBLE = "visible";
    public static final String NONE = "none";
    public static final String ICON_ANCHOR_BOTTOM = "bottom";

    private Property() {
    }
}
