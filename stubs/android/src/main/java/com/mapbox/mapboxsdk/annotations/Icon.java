// Stand-in of com.mapbox.mapboxsdk.annotations.Icon (Mapbox Maps SDK v9, whose real build needs a native
// renderer; see Mapbox.java). A named bitmap.
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

public class Icon {

    private final String id;
    private final Bitmap bitmap;

    Icon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
