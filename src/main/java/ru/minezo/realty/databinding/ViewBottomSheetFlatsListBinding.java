/*
 * Binds the list and header views of the view_bottom_sheet_flats_list layout to typed fields. The
 * inflate overloads inflate the layout and pass its root to bind, which may also be called
 * directly on an existing tree. bind finds five child views by ID in a fixed order and returns
 * them with the FrameLayout root in an immutable holder. If any is missing, the first such ID is
 * reported in a NullPointerException and no holder is built.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class ViewBottomSheetFlatsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetFlatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate's return value as the layout root rather than parent. The
    // optional attach below then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_flats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetFlatsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bottomRecycler, imgTitlePlan, txtFlatType, txtSubTitleFlat, txtTitleFlat. id
    // always holds the ID of the view being looked up, so a break leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.imgTitlePlan;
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

      // Every child was found. The root must be a FrameLayout for this cast to succeed.
      return new ViewBottomSheetFlatsListBinding((FrameLayout) rootView, bottomRecycler, imgTitlePlan,
          txtFlatType, txtSubTitleFlat, txtTitleFlat);
    }
    // The numeric ID becomes a readable resource name, so a missing title gives a message ending
    // in ":id/txtTitleFlat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
