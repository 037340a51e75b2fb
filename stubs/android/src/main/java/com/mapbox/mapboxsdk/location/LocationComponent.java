// Stand-in of com.mapbox.mapboxsdk.location.LocationComponent (Mapbox Maps SDK v9, whose real build needs
// a native renderer; see Mapbox.java). Keeps the activation, enabled flag and render mode; once
// activated, the last known location comes from the system LocationManager (newest of its providers),
// which is where the real component's default location engine reads it. It draws no puck.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mapbox.mapboxsdk.location.modes.RenderMode;

public final class LocationComponent {

    private final Context context;
    private LocationComponentActivationOptions activationOptions;
    private boolean enabled;
    private int renderMode = RenderMode.NORMAL;

    public LocationComponent(Context context) {
        this.context = context;
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        activationOptions = options;
    }

    public boolean isLocationComponentActivated() {
        return activationOptions != null;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    /** As in the real component, it must be activated first. */
    public void setLocationComponentEnabled(boolean isEnabled) {
        if (activationOptions == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
        enabled = isEnabled;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    /** Null until activated, without location permission, or when no provider has a fix. */
    public Location getLastKnownLocation() {
        if (activationOptions == null) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
        } catch (SecurityException noPermission) {
            return null;
        }
        return newest;
    }
}
