/*
 * Binds the recycler-with-buttons bottom-sheet layout to typed references for six child views
 * under a FrameLayout root: a RecyclerView, four TextViews and a ConstraintLayout. The inflate
 * overloads build the tree, optionally attach it, then defer to bind. bind checks the children one
 * at a time and constructs the binding only if all six are found. The first missing id ends the
 * checks and is reported by resource name.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class ViewBottomSheetRecyclerButtonsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to FrameLayout, so bind throws ClassCastException on any
   * other root type.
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

  @NonNull
  public final ConstraintLayout viewBottomButtons;

  /**
   * Called only at the end of bind's checks, so each public field is assigned a view that is known
   * to be non-null.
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
    // Inflates without a parent, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetRecyclerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. The parent, if any, contributes
    // layout params only, and attaching is left to the next line, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetRecyclerButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // bottomRecycler is checked first. If, say, it and btnReadyFilter are present but subText is
      // missing, the loop breaks with id equal to R.id.subText.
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

      id = R.id.viewBottomButtons;
      ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtons == null) {
        break missingId;
      }

      // All six children were found. The FrameLayout cast assumes the root of
      // view_bottom_sheet_recycler_buttons is of that type.
      return new ViewBottomSheetRecyclerButtonsBinding((FrameLayout) rootView, bottomRecycler,
          btnReadyFilter, btnResetFilter, subText, txtBottomSheetTitle, viewBottomButtons);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
