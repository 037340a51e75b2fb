/*
 * Builds the search screen from its layout and exposes its filter and map buttons, the button
 * strip, the toolbar, the result list and the filter count label as final fields. Both inflate
 * overloads hand the inflated view to bind. bind resolves the six children in declaration order,
 * converts the toolbar view into its own binding, and throws a NullPointerException for the first
 * id it cannot find.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class FragmentMainSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnFilters;

  @NonNull
  public final FrameLayout btnMap;

  @NonNull
  public final LinearLayout frameFlightButtons;

  /**
   * Stores the nested toolbar binding, not a View, so toolbar children are reached as
   * layoutToolbar's fields.
   */
  @NonNull
  public final LayoutSearchFragmentToobarBinding layoutToolbar;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView txtFiltersCount;

  private FragmentMainSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnFilters, @NonNull FrameLayout btnMap,
      @NonNull LinearLayout frameFlightButtons, @NonNull LayoutSearchFragmentToobarBinding layoutToolbar,
      @NonNull RecyclerView searchRecyclerView, @NonNull TextView txtFiltersCount) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnMap = btnMap;
    this.frameFlightButtons = frameFlightButtons;
    this.layoutToolbar = layoutToolbar;
    this.searchRecyclerView = searchRecyclerView;
    this.txtFiltersCount = txtFiltersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without container layout params
    // and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split: the inflater only borrows parent for layout params, and
    // the addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSearchBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnFilters;
      FrameLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnMap;
      FrameLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.frameFlightButtons;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // but another class fails with ClassCastException, not the missing-view message.
      LinearLayout frameFlightButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameFlightButtons == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is bound immediately after it is found, so a failure inside
      // LayoutSearchFragmentToobarBinding.bind stops things before searchRecyclerView is looked
      // up.
      LayoutSearchFragmentToobarBinding binding_layoutToolbar = LayoutSearchFragmentToobarBinding.bind(layoutToolbar);

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtFiltersCount;
      TextView txtFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltersCount == null) {
        break missingId;
      }

      // The layout's root has to be a ConstraintLayout, since this cast runs only after every
      // child has been found.
      return new FragmentMainSearchBinding((ConstraintLayout) rootView, btnFilters, btnMap,
          frameFlightButtons, binding_layoutToolbar, searchRecyclerView, txtFiltersCount);
    }
    // Only a break reaches this point. If searchRecyclerView is missing, id is
    // R.id.searchRecyclerView, txtFiltersCount is never checked, and the error names the recycler
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
