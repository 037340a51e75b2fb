/*
 * Holds typed references to the views of the fragment_map layout: a MapView, a location button,
 * filter and list buttons with their container, a filter count label and the binding of an
 * included toolbar layout. inflate creates the tree and passes its root to bind. bind resolves
 * every required view in a fixed order; it returns a binding only when all are present and
 * otherwise throws with the first missing view's resource name. Every field is final, so a binding
 * stays tied to the tree it was built from.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import ru.minezo.realty.R;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * The root here is a CoordinatorLayout rather than a ConstraintLayout; bind casts to it, so a
   * layout with a different root fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout btnFilters;

  @NonNull
  public final FrameLayout btnList;

  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final LinearLayout frameFlightButtons;

  @NonNull
  public final LayoutSearchFragmentToobarBinding layoutToolbar;

  /**
   * Typed through the generic return of findChildViewById, so a view of another class under this
   * id fails with a ClassCastException at the assignment in bind rather than returning null.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView txtFiltersCount;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentMapBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout btnFilters,
      @NonNull FrameLayout btnList, @NonNull FloatingActionButton btnMyLocation,
      @NonNull LinearLayout frameFlightButtons, @NonNull LayoutSearchFragmentToobarBinding layoutToolbar,
      @NonNull MapView mapView, @NonNull TextView txtFiltersCount) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnList = btnList;
    this.btnMyLocation = btnMyLocation;
    this.frameFlightButtons = frameFlightButtons;
    this.layoutToolbar = layoutToolbar;
    this.mapView = mapView;
    this.txtFiltersCount = txtFiltersCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, giving a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; addView below does that. Passing
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the order of the fields. The first one to return null stops the search, so
    // later views are neither found nor reported.
    missingId: {
      id = ru.minezo.realty.chats.R.id.btnFilters;
      FrameLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnList;
      FrameLayout btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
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
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind resolves the toolbar's own views and can throw for one missing inside it,
      // before mapView and txtFiltersCount are reached.
      LayoutSearchFragmentToobarBinding binding_layoutToolbar = LayoutSearchFragmentToobarBinding.bind(layoutToolbar);

      id = com.mapbox.maps.R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtFiltersCount;
      TextView txtFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltersCount == null) {
        break missingId;
      }

      // Reached only when all seven views were found and the toolbar binding was built.
      return new FragmentMapBinding((CoordinatorLayout) rootView, btnFilters, btnList, btnMyLocation,
          frameFlightButtons, binding_layoutToolbar, mapView, txtFiltersCount);
    }
    // For example, if mapView is absent, id still holds mapView's id, and the message ends with a
    // resource name of the form package:id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
