/*
 * Binds the recycler bottom-sheet layout to typed references for six child views under a
 * FrameLayout root: a RecyclerView, a MaterialButton, an ImageView, two TextViews and a
 * LinearLayout. inflate builds the view tree and forwards it to bind. bind resolves each id in a
 * fixed order and either returns a complete binding or throws, naming the first view that is
 * absent.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class ViewBottomSheetRecyclerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout. A layout whose root is another type fails with
   * ClassCastException.
   */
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
   * Reachable only from bind, which has already confirmed that none of the six children is null.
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
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, because the inflater never attaches. The explicit
    // addView attaches instead, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_sheet_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides what is reported. A layout missing both imgEmpty and
      // viewEmptyList names only imgEmpty, because that lookup comes first.
      id = R.id.bottomRecycler;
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

      // Reached only when all six lookups succeeded. The cast assumes the layout's root is a
      // FrameLayout.
      return new ViewBottomSheetRecyclerBinding((FrameLayout) rootView, bottomRecycler, btnGetCall,
          imgEmpty, txtBottomSheetTitle, txtNoOneCall, viewEmptyList);
    }
    // id is the one whose lookup came back null. Its full resource name goes into the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
