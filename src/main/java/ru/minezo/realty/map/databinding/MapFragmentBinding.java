/*
 * Holds typed references to every view of the map screen layout: the map view, filter and list
 * buttons, location button, two recycler lists, a years container, a filters-count label and an
 * inner ConstraintLayout. Three included sub-layouts, the block toolbar, the main toolbar and a
 * progress overlay, are exposed as their own binding objects rather than as raw views. inflate
 * creates the layout and delegates to bind, which resolves each child by id in a fixed order. bind
 * either returns a complete holder or throws on the first view it cannot find.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

import ru.minezo.realty.core.databinding.TemplateProgressDialogBinding;
import ru.minezo.realty.map.R;

public final class MapFragmentBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, which is a different view found by id.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final BlockMapToolbarBinding blockToolbar;

  @NonNull
  public final CardView btnFilters;

  @NonNull
  public final CardView btnList;

  @NonNull
  public final MainMapToolbarBinding mainToolbar;

  @NonNull
  public final FloatingActionButton mapCurrentLocFab;

  @NonNull
  public final RecyclerView mapDeadlineRecycler;

  @NonNull
  public final MapView mapMapView;

  @NonNull
  public final RecyclerView mapNearPlacesRecycler;

  @NonNull
  public final FrameLayout mapYearsWrapper;

  @NonNull
  public final TemplateProgressDialogBinding progress;

  /**
   * A child ConstraintLayout looked up by R.id.rootView, not the layout root; use getRoot for the
   * outermost view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFiltersCount;

  private MapFragmentBinding(@NonNull LinearLayout rootView_,
      @NonNull BlockMapToolbarBinding blockToolbar, @NonNull CardView btnFilters,
      @NonNull CardView btnList, @NonNull MainMapToolbarBinding mainToolbar,
      @NonNull FloatingActionButton mapCurrentLocFab,
      @NonNull RecyclerView mapDeadlineRecycler, @NonNull MapView mapMapView,
      @NonNull RecyclerView mapNearPlacesRecycler, @NonNull FrameLayout mapYearsWrapper,
      @NonNull TemplateProgressDialogBinding progress, @NonNull ConstraintLayout rootView,
      @NonNull TextView txtFiltersCount) {
    this.rootView_ = rootView_;
    this.blockToolbar = blockToolbar;
    this.btnFilters = btnFilters;
    this.btnList = btnList;
    this.mainToolbar = mainToolbar;
    this.mapCurrentLocFab = mapCurrentLocFab;
    this.mapDeadlineRecycler = mapDeadlineRecycler;
    this.mapMapView = mapMapView;
    this.mapNearPlacesRecycler = mapNearPlacesRecycler;
    this.mapYearsWrapper = mapYearsWrapper;
    this.progress = progress;
    this.rootView = rootView;
    this.txtFiltersCount = txtFiltersCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind receives the LinearLayout root itself rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break skips the return and leaves id set to the view that was not
    // found, which the exception message then names.
    missingId: {
      id = R.id.block_toolbar;
      View blockToolbar = ViewBindings.findChildViewById(rootView, id);
      if (blockToolbar == null) {
        break missingId;
      }
      // Included layouts are bound right away, so a child missing inside this sub-layout makes its
      // own bind throw before the remaining ids here are checked.
      BlockMapToolbarBinding binding_blockToolbar = BlockMapToolbarBinding.bind(blockToolbar);

      id = R.id.btnFilters;
      CardView btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnList;
      CardView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // MainMapToolbarBinding.bind casts this view to ConstraintLayout and, on failure, throws
      // naming its own missing child, such as btnCall, rather than main_toolbar.
      MainMapToolbarBinding binding_mainToolbar = MainMapToolbarBinding.bind(mainToolbar);

      id = R.id.map_current_loc_fab;
      FloatingActionButton mapCurrentLocFab = ViewBindings.findChildViewById(rootView, id);
      if (mapCurrentLocFab == null) {
        break missingId;
      }

      id = R.id.map_deadline_recycler;
      RecyclerView mapDeadlineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mapDeadlineRecycler == null) {
        break missingId;
      }

      id = R.id.map_mapView;
      MapView mapMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapMapView == null) {
        break missingId;
      }

      id = R.id.map_near_places_recycler;
      RecyclerView mapNearPlacesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mapNearPlacesRecycler == null) {
        break missingId;
      }

      id = R.id.map_years_wrapper;
      FrameLayout mapYearsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapYearsWrapper == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      TemplateProgressDialogBinding binding_progress = TemplateProgressDialogBinding.bind(progress);

      id = R.id.rootView;
      // The local name differs from the parameter rootView, which is still needed below as the
      // search root and for the final cast.
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.txtFiltersCount;
      TextView txtFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltersCount == null) {
        break missingId;
      }

      // Casts the searched view to LinearLayout, so bind only accepts the map_fragment root; a
      // different root type throws ClassCastException.
      return new MapFragmentBinding((LinearLayout) rootView, binding_blockToolbar, btnFilters,
          btnList, binding_mainToolbar, mapCurrentLocFab, mapDeadlineRecycler, mapMapView,
          mapNearPlacesRecycler, mapYearsWrapper, binding_progress, constraintRoot,
          txtFiltersCount);
    }
    // getResourceName turns the stored int id into its qualified resource name; for example, a
    // missing txtFiltersCount yields a message ending in id/txtFiltersCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
