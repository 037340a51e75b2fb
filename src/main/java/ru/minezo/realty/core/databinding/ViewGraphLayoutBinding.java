/*
 * Binds a ConstraintLayout that holds a caption TextView and a RadialGraphView. Both inflate
 * methods create the view tree and pass it to bind, which looks up the two children and throws
 * with the resource name of the first missing one. Callers then reach the graph and its caption
 * through the final fields, and the ConstraintLayout through getRoot.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.RadialGraphView;

public final class ViewGraphLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtViewGraph;

  /**
   * findChildViewById is generic, so a view with this id that is not a RadialGraphView fails with
   * ClassCastException during bind rather than returning null.
   */
  @NonNull
  public final RadialGraphView viewGraphView;

  /**
   * Private; bind is the only caller and has already null-checked both children.
   */
  private ViewGraphLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtViewGraph,
      @NonNull RadialGraphView viewGraphView) {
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
    // Inflating with no parent leaves the root's layout attributes unapplied and the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; with true the inflater would return the parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.view_graph_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only viewGraphView is absent, txtViewGraph is found, id ends as
   * R.id.viewGraphView, and the message names that id.
   */
  @NonNull
  public static ViewGraphLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.txtViewGraph;
      TextView txtViewGraph = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGraph == null) {
        break missingId;
      }

      id = R.id.viewGraphView;
      RadialGraphView viewGraphView = ViewBindings.findChildViewById(rootView, id);
      if (viewGraphView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after both lookups succeed.
      return new ViewGraphLayoutBinding((ConstraintLayout) rootView, txtViewGraph, viewGraphView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
