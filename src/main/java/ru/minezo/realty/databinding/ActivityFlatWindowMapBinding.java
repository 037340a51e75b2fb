/*
 * Turns the activity_flat_window_map layout into typed references for a close button, a toolbar, a
 * map view and a title. inflate builds the view tree and passes it to bind, which finds each child
 * by id and keeps it with the root. bind either returns an instance with every field set or
 * throws, so callers never see a null field.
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

import com.mapbox.mapboxsdk.maps.MapView;

import ru.minezo.realty.R;

public final class ActivityFlatWindowMapBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the view it is given to CoordinatorLayout
   * only after every child lookup succeeds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView txtToolbarTitle;

  private ActivityFlatWindowMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull LinearLayout layoutToolbar,
      @NonNull MapView mapView, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutToolbar = layoutToolbar;
    this.mapView = mapView;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlatWindowMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it only shapes the layout
   * parameters. The root is then added by hand when attachToParent is true, so a parent must be
   * supplied in that case.
   */
  @NonNull
  public static ActivityFlatWindowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flat_window_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id before the lookup. When a lookup returns null, the break leaves id
   * naming that view, and the exception reports it. Views are checked in field order, so only the
   * first missing one is named; if only the title is absent, its resource name appears in the
   * message.
   */
  @NonNull
  public static ActivityFlatWindowMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.minezo.realty.map.R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = com.mapbox.maps.R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // This id is written as a literal value instead of a resource constant, so it must equal the
      // id the layout gives the title view.
      id = 2131231891;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new ActivityFlatWindowMapBinding((CoordinatorLayout) rootView, btnClose, layoutToolbar,
          mapView, txtToolbarTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
