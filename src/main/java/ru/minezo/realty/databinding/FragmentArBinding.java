/*
 * Binds the fragment_ar layout, a ConstraintLayout root holding camera and overlay surfaces, a
 * MapView, a PickerUI, a ProgressBar, several FrameLayouts, a RadialView and three TextViews.
 * inflate builds the tree and passes the root to bind. bind takes the root itself as activityMain
 * and then looks up the twelve children in field order. It returns a holder of final references or
 * throws a NullPointerException naming the first ID not found. The MapView's ID is taken from
 * com.mapbox.maps.R rather than from the app's own R classes.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;

import ru.minezo.realty.R;
import ru.minezo.realty.customview.AugmentedRealityOverlaySurfaceView;
import ru.minezo.realty.customview.RadialView;
import ru.minezo.realty.customview.pickerui.PickerUI;

public final class FragmentArBinding implements ViewBinding {
    /**
     * Same object as activityMain; both fields are set from the single root view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID: bind assigns the root itself, so this field is never a separate child
     * view.
     */
    @NonNull
    public final ConstraintLayout activityMain;

    @NonNull
    public final AugmentedRealityOverlaySurfaceView augmentedSurface;

    @NonNull
    public final FrameLayout btnCloseAR;

    @NonNull
    public final SurfaceView cameraSurface;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final PickerUI pickerUIView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final FrameLayout touchLayer;

    @NonNull
    public final TextView txtDistance;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTitleCorp;

    @NonNull
    public final RadialView viewMapContainer;

    /**
     * Private, so a holder can only come from bind, after every lookup has returned a non-null
     * view.
     */
    private FragmentArBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout activityMain,
            @NonNull AugmentedRealityOverlaySurfaceView augmentedSurface, @NonNull FrameLayout btnCloseAR,
            @NonNull SurfaceView cameraSurface, @NonNull MapView mapView, @NonNull PickerUI pickerUIView,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout toolbar, @NonNull FrameLayout touchLayer,
            @NonNull TextView txtDistance, @NonNull TextView txtTitle, @NonNull TextView txtTitleCorp,
            @NonNull RadialView viewMapContainer) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.augmentedSurface = augmentedSurface;
        this.btnCloseAR = btnCloseAR;
        this.cameraSurface = cameraSurface;
        this.mapView = mapView;
        this.pickerUIView = pickerUIView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.touchLayer = touchLayer;
        this.txtDistance = txtDistance;
        this.txtTitle = txtTitle;
        this.txtTitleCorp = txtTitleCorp;
        this.viewMapContainer = viewMapContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only supplies LayoutParams for the ConstraintLayout,
        // and attaching happens through addView, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_ar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches only below the root, so the root is taken directly. The
            // cast throws ClassCastException before any lookup runs if the layout's root is not a
            // ConstraintLayout.
            ConstraintLayout activityMain = (ConstraintLayout) rootView;

            id = R.id.augmentedSurface;
            // The generic lookup casts to AugmentedRealityOverlaySurfaceView at assignment, so the
            // view with this ID must be of that class or a subclass.
            AugmentedRealityOverlaySurfaceView augmentedSurface = ViewBindings.findChildViewById(rootView, id);
            if (augmentedSurface == null) {
                break missingId;
            }

            id = R.id.btnCloseAR;
            FrameLayout btnCloseAR = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseAR == null) {
                break missingId;
            }

            id = R.id.cameraSurface;
            SurfaceView cameraSurface = ViewBindings.findChildViewById(rootView, id);
            if (cameraSurface == null) {
                break missingId;
            }

            // The ID comes from com.mapbox.maps.R, so the map view in the layout must carry that
            // exact resource ID for the lookup to match.
            id = com.mapbox.maps.R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.pickerUIView;
            // PickerUI and RadialView below are custom types; as with the surface view, the found
            // view must be an instance of the field's class.
            PickerUI pickerUIView = ViewBindings.findChildViewById(rootView, id);
            if (pickerUIView == null) {
                break missingId;
            }

            // IDs in this method mix ru.minezo.realty.R and ru.minezo.realty.map.R. Each one must
            // match the ID actually set in fragment_ar, or the lookup returns null and bind
            // throws.
            id = ru.minezo.realty.map.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.touchLayer;
            FrameLayout touchLayer = ViewBindings.findChildViewById(rootView, id);
            if (touchLayer == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtDistance;
            TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
            if (txtDistance == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtTitleCorp;
            TextView txtTitleCorp = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleCorp == null) {
                break missingId;
            }

            // Last lookup. Example: if only viewMapContainer is missing, eleven lookups succeed
            // and the exception names viewMapContainer's ID.
            id = R.id.viewMapContainer;
            RadialView viewMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewMapContainer == null) {
                break missingId;
            }

            // rootView and activityMain receive the same reference, taken from the single root
            // passed in.
            return new FragmentArBinding((ConstraintLayout) rootView, activityMain, augmentedSurface, btnCloseAR,
                    cameraSurface, mapView, pickerUIView, progressBar, toolbar, touchLayer, txtDistance, txtTitle,
                    txtTitleCorp, viewMapContainer);
        }
        // getResourceName converts the ID of the failed lookup into its package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
