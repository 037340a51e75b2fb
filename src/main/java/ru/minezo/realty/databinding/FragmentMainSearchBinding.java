/*
 * Holds typed references to the views of the fragment_main_search layout: filter and map buttons
 * with the container around them, a filter count label, a RecyclerView and the binding of an
 * included toolbar layout. Callers use inflate, which creates the tree and hands its root to bind,
 * or call bind directly on an existing tree. bind resolves each required view in a fixed order and
 * either builds the binding or throws for the first view it cannot find.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class FragmentMainSearchBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this binding only fits a layout with that root
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnFilters;

  @NonNull
  public final FrameLayout btnMap;

  @NonNull
  public final LinearLayout frameFlightButtons;

  /**
   * Built by LayoutSearchFragmentToobarBinding.bind from the view found under layoutToolbar's id,
   * so the toolbar's inner views are reached through this field.
   */
  @NonNull
  public final LayoutSearchFragmentToobarBinding layoutToolbar;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView txtFiltersCount;

  /**
   * Only bind calls this, and only once all six lookups have succeeded, so no field is ever null.
   */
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
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView
    // so that it stays separate from inflation. attachToParent set to true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each step assigns id before its lookup, so whichever lookup fails first decides the reported
    // id, and no later step runs.
    missingId: {
      id = ru.minezo.realty.chats.R.id.btnFilters;
      FrameLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnMap;
      FrameLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.frameFlightButtons;
      LinearLayout frameFlightButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameFlightButtons == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Any view missing inside the toolbar layout makes this nested bind throw before
      // searchRecyclerView and txtFiltersCount are looked up.
      LayoutSearchFragmentToobarBinding binding_layoutToolbar = LayoutSearchFragmentToobarBinding.bind(layoutToolbar);

      id = ru.minezo.realty.map.R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtFiltersCount;
      TextView txtFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltersCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentMainSearchBinding((ConstraintLayout) rootView, btnFilters, btnMap,
          frameFlightButtons, binding_layoutToolbar, searchRecyclerView, txtFiltersCount);
    }
    // If, say, btnMap is absent, id holds btnMap's id, and the message ends with its resource name
    // of the form package:id/btnMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
