// Stand-in of com.mapbox.mapboxsdk.Mapbox (Mapbox Maps SDK v9). The real 9.2.1 needs Mapbox's native
// renderer and the unserved mapbox-android-accounts library, so it cannot start on a JVM. This only
// keeps the application context and the access token it is given.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private final Context context;
    private final String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        instance = new Mapbox(context.getApplicationContext(), accessToken);
        return instance;
    }
}
