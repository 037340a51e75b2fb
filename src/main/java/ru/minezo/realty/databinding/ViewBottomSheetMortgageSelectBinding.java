/*
 * Binds the view_bottom_sheet_mortgage_select layout, whose root is a LinearLayout holding a
 * RecyclerView, two text controls and a title. The inflate overloads end in bind, which finds the
 * four views under the root in a fixed order. If any is absent, bind throws a NullPointerException
 * naming the first absent id. The RecyclerView is only referenced here; no adapter or layout
 * manager is set in this code.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class ViewBottomSheetMortgageSelectBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the FrameLayout roots of the other sheets; bind casts to
   * it, so changing the root element's type breaks that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomRecycler;

  /**
   * Typed as TextView, like the ready and reset fields of the infrastructure filter binding; a
   * view of another type at this id fails in bind with ClassCastException.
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
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root itself, so a null parent is allowed only when
   * attachToParent is false.
   */
  @NonNull
  public static ViewBottomSheetMortgageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_sheet_mortgage_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetMortgageSelectBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      // The ready and reset ids resolve through ru.minezo.realty.map.R. They are the same ids the
      // infrastructure filter sheet binds.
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

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded.
      return new ViewBottomSheetMortgageSelectBinding((LinearLayout) rootView, bottomRecycler,
          btnReadyFilter, btnResetFilter, txtBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
