/*
 * Binds the mortgage-select layout, whose root is a LinearLayout rather than the FrameLayout used
 * by the infrastructure sheets, and exposes a RecyclerView, two TextView actions and a title
 * TextView. inflate builds R.layout.view_bottom_sheet_mortgage_select and passes its root to bind.
 * bind finds the four children by id in declared order and constructs the instance. A missing
 * child ends in a NullPointerException naming its id.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ViewBottomSheetMortgageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomRecycler;

  /**
   * These share field names with the infrastructure filter binding but are separate fields bound
   * to this layout's own views, so handlers set on one sheet do not reach the other.
   */
  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  @NonNull
  public final TextView txtBottomSheetTitle;

  private ViewBottomSheetMortgageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomRecycler, @NonNull TextView btnReadyFilter,
      @NonNull TextView btnResetFilter, @NonNull TextView txtBottomSheetTitle) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetMortgageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied as layout params;
    // use the three-argument overload to supply a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetMortgageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view this layout's root, which bind needs; when attachToParent is
    // true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_mortgage_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetMortgageSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is recycler, ready, reset, title; for a layout missing both action texts, the
    // exception names btnReadyFilter, the first of them checked.
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a tree whose root is any other type throws
      // ClassCastException here even when all four children exist.
      return new ViewBottomSheetMortgageSelectBinding((LinearLayout) rootView, bottomRecycler,
          btnReadyFilter, btnResetFilter, txtBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
