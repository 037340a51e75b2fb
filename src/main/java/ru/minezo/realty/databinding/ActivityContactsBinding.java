/*
 * Binds the activity_contacts layout: a CoordinatorLayout root holding a back button, a location
 * button, a toolbar, a button column and a map view. bind looks up each child by id in a fixed
 * order and stops at the first miss, throwing with that id's resource name. The ids come from this
 * app's R, ru.minezo.realty.map.R and the Mapbox R class.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import ru.minezo.realty.R;

public final class ActivityContactsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final FloatingActionButton btnMyLocation;

    @NonNull
    public final LinearLayout frameFlightButtons;

    @NonNull
    public final LinearLayout layoutToolbar;

    @NonNull
    public final MapView mapView;

    private ActivityContactsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout btnBack, @NonNull FloatingActionButton btnMyLocation,
            @NonNull LinearLayout frameFlightButtons, @NonNull LinearLayout layoutToolbar,
            @NonNull MapView mapView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnMyLocation = btnMyLocation;
        this.frameFlightButtons = frameFlightButtons;
        this.layoutToolbar = layoutToolbar;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets its root. If attachToParent is set,
        // the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.activity_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ru.minezo.realty.map.R.id.btnBack;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnMyLocation;
            FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnMyLocation == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.frameFlightButtons;
            LinearLayout frameFlightButtons = ViewBindings.findChildViewById(rootView, id);
            if (frameFlightButtons == null) {
                break missingId;
            }

            id = R.id.layoutToolbar;
            LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            // This id is taken from the Mapbox library's R class rather than the app's, so the
            // layout's map view must carry that id for the lookup to match.
            id = com.mapbox.maps.R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // Reaching this line means all five lookups succeeded. The cast throws
            // ClassCastException if the root is not a CoordinatorLayout.
            return new ActivityContactsBinding((CoordinatorLayout) rootView, btnBack, btnMyLocation,
                    frameFlightButtons, layoutToolbar, mapView);
        }
        // For example, if only layoutToolbar is absent, id holds R.id.layoutToolbar and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
