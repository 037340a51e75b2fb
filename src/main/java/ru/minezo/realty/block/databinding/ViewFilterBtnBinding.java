/*
 * Binds the view_filter_btn layout, exposing its filter button container, icon and three text
 * views along with the root itself. Views come either from inflate or from an existing view passed
 * to bind. bind checks each required child by ID in turn and builds the instance only when all of
 * them are present. The first absent child stops the lookup and produces a NullPointerException
 * carrying that child's resource name.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class ViewFilterBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnFilters;

  @NonNull
  public final ImageView icFilters;

  /**
   * Same object as rootView, exposed publicly. bind fills it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtFilters;

  @NonNull
  public final TextView txtFiltersCount;

  private ViewFilterBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnFilters, @NonNull ImageView icFilters,
      @NonNull ConstraintLayout root, @NonNull TextView title, @NonNull TextView txtFilters,
      @NonNull TextView txtFiltersCount) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.icFilters = icFilters;
    this.root = root;
    this.title = title;
    this.txtFilters = txtFilters;
    this.txtFiltersCount = txtFiltersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached. The caller adds getRoot to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching waits for the explicit addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_filter_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBtnBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the missing
    // child.
    missingId: {
      id = R.id.btnFilters;
      ConstraintLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.icFilters;
      ImageView icFilters = ViewBindings.findChildViewById(rootView, id);
      if (icFilters == null) {
        break missingId;
      }

      // The root needs no ID check, and placing it between the icFilters and title lookups does
      // not change which ID is reported. For example, with title and txtFilters both absent, the
      // message names title. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtFilters;
      TextView txtFilters = ViewBindings.findChildViewById(rootView, id);
      if (txtFilters == null) {
        break missingId;
      }

      id = R.id.txtFiltersCount;
      TextView txtFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltersCount == null) {
        break missingId;
      }

      return new ViewFilterBtnBinding((ConstraintLayout) rootView, btnFilters, icFilters, root,
          title, txtFilters, txtFiltersCount);
    }
    // getResourceName converts the numeric id left by the last assignment into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
