/*
 * Binds the view_bottom_sheet_recycler_buttons layout: a RecyclerView, four TextViews and a
 * ConstraintLayout inside a FrameLayout root. inflate hands the inflated root to bind, which
 * fetches the six views in order and constructs the holder only once all are found. The first
 * absent view ends binding with a NullPointerException carrying its resource name.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

/**
 * Holds the views of R.layout.view_bottom_sheet_recycler_buttons. Three of the six ids are taken
 * from ru.minezo.realty.map.R, and the rest from the app R.
 */
public final class ViewBottomSheetRecyclerButtonsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the ViewBinding entry point.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView txtBottomSheetTitle;

  /**
   * Declared as ConstraintLayout, so the view carrying this id in the layout must be one, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout viewBottomButtons;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private ViewBottomSheetRecyclerButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecycler, @NonNull TextView btnReadyFilter,
      @NonNull TextView btnResetFilter, @NonNull TextView subText,
      @NonNull TextView txtBottomSheetTitle, @NonNull ConstraintLayout viewBottomButtons) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.subText = subText;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.viewBottomButtons = viewBottomButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetRecyclerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetRecyclerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the new root rather than parent;
    // attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a non-null parent, as addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetRecyclerButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out with the current id lets one throw statement report whichever of the six
    // lookups failed first. For example, if the three earlier views are found and subText is
    // missing, the message reports subText.
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      // btnReadyFilter, btnResetFilter and viewBottomButtons use ids from ru.minezo.realty.map.R.
      // Renaming them only in the app resources breaks the lookup.
      id = ru.minezo.realty.map.R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewBottomButtons;
      ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtons == null) {
        break missingId;
      }

      // The layout's root element must be a FrameLayout; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new ViewBottomSheetRecyclerButtonsBinding((FrameLayout) rootView, bottomRecycler,
          btnReadyFilter, btnResetFilter, subText, txtBottomSheetTitle, viewBottomButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
