/*
 * Binds the view_bottom_sheet_flats_list layout: a FrameLayout root holding a RecyclerView, a plan
 * image and three text views for type, title and subtitle. Either inflate overload builds the tree
 * and delegates to bind, which can also wrap a view that is already inflated. bind requires all
 * five children, looks them up in a fixed order, and stops at the first one missing with a
 * NullPointerException that names it.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

/**
 * Immutable holder built only by bind; all five child fields and the root are non-null once
 * constructed.
 */
public final class ViewBottomSheetFlatsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The RecyclerView is only exposed here; the caller is expected to set up its adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final ImageView imgTitlePlan;

  @NonNull
  public final TextView txtFlatType;

  @NonNull
  public final TextView txtSubTitleFlat;

  @NonNull
  public final TextView txtTitleFlat;

  private ViewBottomSheetFlatsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecycler, @NonNull ImageView imgTitlePlan,
      @NonNull TextView txtFlatType, @NonNull TextView txtSubTitleFlat,
      @NonNull TextView txtTitleFlat) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.imgTitlePlan = imgTitlePlan;
    this.txtFlatType = txtFlatType;
    this.txtSubTitleFlat = txtSubTitleFlat;
    this.txtTitleFlat = txtTitleFlat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetFlatsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetFlatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which is what bind needs;
    // attaching is done by hand below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_bottom_sheet_flats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetFlatsListBinding bind(@NonNull View rootView) {
    int id;
    // The order is bottomRecycler, imgTitlePlan, txtFlatType, txtSubTitleFlat, txtTitleFlat. If
    // only txtTitleFlat is missing, four checks pass and the fifth breaks with id equal to
    // R.id.txtTitleFlat.
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.imgTitlePlan;
      // findChildViewById returns a generic type, so a view with this ID that is not an ImageView
      // fails with ClassCastException, not with null.
      ImageView imgTitlePlan = ViewBindings.findChildViewById(rootView, id);
      if (imgTitlePlan == null) {
        break missingId;
      }

      id = R.id.txtFlatType;
      TextView txtFlatType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatType == null) {
        break missingId;
      }

      id = R.id.txtSubTitleFlat;
      TextView txtSubTitleFlat = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitleFlat == null) {
        break missingId;
      }

      id = R.id.txtTitleFlat;
      TextView txtTitleFlat = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFlat == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new ViewBottomSheetFlatsListBinding((FrameLayout) rootView, bottomRecycler, imgTitlePlan,
          txtFlatType, txtSubTitleFlat, txtTitleFlat);
    }
    // The message uses the resource name of the first missing child, so a layout missing several
    // children reports only one of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
