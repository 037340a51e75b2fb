/*
 * Holds typed references to the views of an inflated layout with a CoordinatorLayout root: a close
 * FrameLayout, a ConstraintLayout used as a button, a toolbar LinearLayout with its title, a
 * Mapbox MapView and two infrastructure TextViews. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to the parent and passes it to bind, which finds each
 * child by id in field order and throws naming the first one missing.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;

import ru.minezo.realty.block.R;

public final class ActivityBlockInfrastructureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final ConstraintLayout btnInfrastructure;

  @NonNull
  public final LinearLayout layoutToolbar;

  /**
   * Only looked up here; Mapbox's MapView expects its owner to forward lifecycle calls such as
   * onCreate, onStart, onStop and onDestroy to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView txtInfrastructure;

  @NonNull
  public final TextView txtInfrastructureCount;

  @NonNull
  public final TextView txtToolbarTitle;

  private ActivityBlockInfrastructureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull ConstraintLayout btnInfrastructure,
      @NonNull LinearLayout layoutToolbar, @NonNull MapView mapView,
      @NonNull TextView txtInfrastructure, @NonNull TextView txtInfrastructureCount,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInfrastructure = btnInfrastructure;
    this.layoutToolbar = layoutToolbar;
    this.mapView = mapView;
    this.txtInfrastructure = txtInfrastructure;
    this.txtInfrastructureCount = txtInfrastructureCount;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockInfrastructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockInfrastructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it directly
    // below; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.activity_block_infrastructure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockInfrastructureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failed view; with btnClose
      // missing the message names R.id.btnClose even if others are missing too.
      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnInfrastructure;
      ConstraintLayout btnInfrastructure = ViewBindings.findChildViewById(rootView, id);
      if (btnInfrastructure == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Assigned to a typed local, so a view with this id that is not a Mapbox MapView fails with
      // ClassCastException instead of the missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.txtInfrastructure;
      TextView txtInfrastructure = ViewBindings.findChildViewById(rootView, id);
      if (txtInfrastructure == null) {
        break missingId;
      }

      id = R.id.txtInfrastructureCount;
      TextView txtInfrastructureCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInfrastructureCount == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a CoordinatorLayout.
      return new ActivityBlockInfrastructureBinding((CoordinatorLayout) rootView, btnClose,
          btnInfrastructure, layoutToolbar, mapView, txtInfrastructure, txtInfrastructureCount,
          txtToolbarTitle);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
