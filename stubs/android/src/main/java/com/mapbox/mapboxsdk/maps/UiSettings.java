// Stand-in of com.mapbox.mapboxsdk.maps.UiSettings (Mapbox Maps SDK v9, whose real build needs a native
// renderer; see Mapbox.java). Keeps the attribution and logo placement it is given; there is no
// attribution or logo view to place.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private int attributionGravity;
    private int attributionTintColor;
    private final int[] attributionMargins = new int[4];
    private int logoGravity;
    private final int[] logoMargins = new int[4];

    public void setAttributionGravity(int gravity) {
        attributionGravity = gravity;
    }

    public void setAttributionTintColor(int tintColor) {
        attributionTintColor = tintColor;
    }

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        set(attributionMargins, left, top, right, bottom);
    }

    public int getLogoGravity() {
        return logoGravity;
    }

    public void setLogoGravity(int gravity) {
        logoGravity = gravity;
    }

    public void setLogoMargins(int left, int top, int right, int bottom) {
        set(logoMargins, left, top, right, bottom);
    }

    private static void set(int[] margins, int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }
}
