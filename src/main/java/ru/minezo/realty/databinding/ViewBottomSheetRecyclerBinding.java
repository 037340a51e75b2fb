/*
 * Holds typed references to the view_bottom_sheet_recycler layout: a RecyclerView, a
 * MaterialButton, an ImageView, a LinearLayout and two TextViews inside a FrameLayout root, all
 * found by ids from the app R. inflate delegates to bind, which checks each view in a fixed order.
 * bind builds the holder only when no view is missing, and otherwise throws with the absent id's
 * name.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class ViewBottomSheetRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final MaterialButton btnGetCall;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextView txtNoOneCall;

  @NonNull
  public final LinearLayout viewEmptyList;

  /**
   * Reachable only through bind, so all six views are already known to be non-null when it runs.
   */
  private ViewBottomSheetRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecycler, @NonNull MaterialButton btnGetCall,
      @NonNull ImageView imgEmpty, @NonNull TextView txtBottomSheetTitle,
      @NonNull TextView txtNoOneCall, @NonNull LinearLayout viewEmptyList) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.btnGetCall = btnGetCall;
    this.imgEmpty = imgEmpty;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtNoOneCall = txtNoOneCall;
    this.viewEmptyList = viewEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind requires,
    // while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.view_bottom_sheet_recycler, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps past the return to the throw, with id holding the lookup that failed. If
    // bottomRecycler is missing, no later view is searched.
    missingId: {
      id = R.id.bottomRecycler;
      // The generic result is assigned straight to RecyclerView, so a view with this id but of
      // another type fails with ClassCastException.
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.btnGetCall;
      MaterialButton btnGetCall = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCall == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtNoOneCall;
      TextView txtNoOneCall = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOneCall == null) {
        break missingId;
      }

      id = R.id.viewEmptyList;
      LinearLayout viewEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyList == null) {
        break missingId;
      }

      return new ViewBottomSheetRecyclerBinding((FrameLayout) rootView, bottomRecycler, btnGetCall,
          imgEmpty, txtBottomSheetTitle, txtNoOneCall, viewEmptyList);
    }
    // getResourceName turns the int back into a package:type/entry name, so a missing
    // viewEmptyList reads as "...:id/viewEmptyList" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
