/*
 * Binds the view_graph_layout layout, a ConstraintLayout root with a TextView and the app's
 * RadialGraphView. inflate creates the tree and passes its root to bind. bind fetches both
 * children by ID and returns a binding that holds them, or throws with the name of the first
 * missing ID.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.RadialGraphView;

public final class ViewGraphLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtViewGraph;

  /**
   * findChildViewById is generic, so the value is cast to RadialGraphView on assignment; a view of
   * another class under this ID throws ClassCastException there.
   */
  @NonNull
  public final RadialGraphView viewGraphView;

  private ViewGraphLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtViewGraph, @NonNull RadialGraphView viewGraphView) {
    this.rootView = rootView;
    this.txtViewGraph = txtViewGraph;
    this.viewGraphView = viewGraphView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraphLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; the explicit addView below is what attaches it.
    View root = inflater.inflate(R.layout.view_graph_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraphLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return, so control reaches the throw with id still set to the lookup that
    // failed.
    missingId: {
      // Both IDs here are read from ru.minezo.realty.map.R. They must match the IDs the layout
      // assigns.
      id = ru.minezo.realty.map.R.id.txtViewGraph;
      TextView txtViewGraph = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGraph == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewGraphView;
      RadialGraphView viewGraphView = ViewBindings.findChildViewById(rootView, id);
      if (viewGraphView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewGraphLayoutBinding((ConstraintLayout) rootView, txtViewGraph, viewGraphView);
    }
    // getResourceName yields the package:type/entry name; if viewGraphView is absent, the message
    // ends in id/viewGraphView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
