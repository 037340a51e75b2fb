/*
 * Binds the small filter screen's layout to typed view references. inflate builds the view tree
 * from the layout resource, attaches it to a parent if asked, and hands it to bind. bind looks up
 * nineteen child views by id in a fixed order and stores them in final fields alongside the root.
 * The constructor is private and is called only from bind after every lookup has succeeded, so
 * callers get either a complete binding or an exception naming the first view that was not found.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons;

/**
 * Holds one reference per bound view, set once in the constructor; the binding reflects the tree
 * as bind found it and does not follow views replaced later.
 */
public final class ActivitySmallfilterBinding implements ViewBinding {
  public final FrameLayout btnBack;

  public final TextView btnClearFilters;

  public final MaterialButton btnShowFlats;

  public final ProgressBar loadingProgress;

  public final SwitchCompat switchShowReservedFlats;

  /**
   * The eleven TwoDataView fields each get their own lookup in bind, and they appear in the
   * constructor in the same order as those lookups.
   */
  public final TwoDataView tdvApartments;

  public final TwoDataView tdvArea;

  public final TwoDataView tdvAreaKitchen;

  public final TwoDataView tdvBathrooms;

  public final TwoDataView tdvBuildYear;

  public final TwoDataView tdvDeadline;

  public final TwoDataView tdvFinishing;

  public final TwoDataView tdvFlatCount;

  public final TwoDataView tdvFloor;

  public final TwoDataView tdvPaymentType;

  public final TwoDataView tdvPrice;

  public final LinearLayout viewHiddenFilters;

  public final LinearLayout viewReservedFlats;

  public final SegmentButtons viewSegmentButtons;

  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this object itself.
   */
  private final LinearLayout rootView;

  /**
   * Most parameters share a type, so swapping two arguments would still compile; keep this
   * parameter list aligned with the lookup order in bind.
   */
  private ActivitySmallfilterBinding(LinearLayout rootView, FrameLayout btnBack,
      TextView btnClearFilters, MaterialButton btnShowFlats, ProgressBar loadingProgress,
      SwitchCompat switchShowReservedFlats, TwoDataView tdvApartments, TwoDataView tdvArea,
      TwoDataView tdvAreaKitchen, TwoDataView tdvBathrooms, TwoDataView tdvBuildYear,
      TwoDataView tdvDeadline, TwoDataView tdvFinishing, TwoDataView tdvFlatCount,
      TwoDataView tdvFloor, TwoDataView tdvPaymentType, TwoDataView tdvPrice,
      LinearLayout viewHiddenFilters, LinearLayout viewReservedFlats,
      SegmentButtons viewSegmentButtons) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearFilters = btnClearFilters;
    this.btnShowFlats = btnShowFlats;
    this.loadingProgress = loadingProgress;
    this.switchShowReservedFlats = switchShowReservedFlats;
    this.tdvApartments = tdvApartments;
    this.tdvArea = tdvArea;
    this.tdvAreaKitchen = tdvAreaKitchen;
    this.tdvBathrooms = tdvBathrooms;
    this.tdvBuildYear = tdvBuildYear;
    this.tdvDeadline = tdvDeadline;
    this.tdvFinishing = tdvFinishing;
    this.tdvFlatCount = tdvFlatCount;
    this.tdvFloor = tdvFloor;
    this.tdvPaymentType = tdvPaymentType;
    this.tdvPrice = tdvPrice;
    this.viewHiddenFilters = viewHiddenFilters;
    this.viewReservedFlats = viewReservedFlats;
    this.viewSegmentButtons = viewSegmentButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallfilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root
    // keeps only what the layout itself declares until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_smallfilter, parent, false);
    // Attaching is done by hand here, so when attachToParent is true the parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, and its lookups behave the same whether or not the root has a
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySmallfilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return, and id still
    // holds the last id tried. For example, if btnBack and btnClearFilters are found but
    // btnShowFlats is not, id equals the btnShowFlats id when control reaches the throw, and no
    // later view is checked.
    missingId: {
      // Every step sets id before its lookup so that a failure right after reports this exact
      // view.
      id = ru.minezo.realty.map.R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnShowFlats;
      MaterialButton btnShowFlats = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlats == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.switchShowReservedFlats;
      SwitchCompat switchShowReservedFlats = ViewBindings.findChildViewById(rootView, id);
      if (switchShowReservedFlats == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvApartments;
      TwoDataView tdvApartments = ViewBindings.findChildViewById(rootView, id);
      if (tdvApartments == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvArea;
      TwoDataView tdvArea = ViewBindings.findChildViewById(rootView, id);
      if (tdvArea == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvAreaKitchen;
      TwoDataView tdvAreaKitchen = ViewBindings.findChildViewById(rootView, id);
      if (tdvAreaKitchen == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvBathrooms;
      TwoDataView tdvBathrooms = ViewBindings.findChildViewById(rootView, id);
      if (tdvBathrooms == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvBuildYear;
      TwoDataView tdvBuildYear = ViewBindings.findChildViewById(rootView, id);
      if (tdvBuildYear == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvDeadline;
      TwoDataView tdvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tdvDeadline == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvFinishing;
      TwoDataView tdvFinishing = ViewBindings.findChildViewById(rootView, id);
      if (tdvFinishing == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvFlatCount;
      TwoDataView tdvFlatCount = ViewBindings.findChildViewById(rootView, id);
      if (tdvFlatCount == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvFloor;
      TwoDataView tdvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tdvFloor == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvPaymentType;
      TwoDataView tdvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tdvPaymentType == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvPrice;
      TwoDataView tdvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tdvPrice == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewHiddenFilters;
      LinearLayout viewHiddenFilters = ViewBindings.findChildViewById(rootView, id);
      if (viewHiddenFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewReservedFlats;
      LinearLayout viewReservedFlats = ViewBindings.findChildViewById(rootView, id);
      if (viewReservedFlats == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewSegmentButtons;
      SegmentButtons viewSegmentButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewSegmentButtons == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout; any other root throws ClassCastException here instead of the missing-view
      // error.
      return new ActivitySmallfilterBinding((LinearLayout) rootView, btnBack, btnClearFilters,
          btnShowFlats, loadingProgress, switchShowReservedFlats, tdvApartments, tdvArea,
          tdvAreaKitchen, tdvBathrooms, tdvBuildYear, tdvDeadline, tdvFinishing, tdvFlatCount,
          tdvFloor, tdvPaymentType, tdvPrice, viewHiddenFilters, viewReservedFlats,
          viewSegmentButtons);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended with concat, giving "Missing required view with ID: " followed by the
    // resource name of the view that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
