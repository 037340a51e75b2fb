/*
 * Binds the filter layout activity_smallfilter to typed fields for its buttons, progress bar,
 * switch, eleven TwoDataView rows and a SegmentButtons view. inflate creates the tree and passes
 * it to bind. bind looks up nineteen children in field order, and the private constructor runs
 * only when every lookup succeeds. Otherwise, the first missing id is named in a
 * NullPointerException. The root must be a LinearLayout, since bind casts it to that type.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;

/**
 * Every field is final and assigned only by the private constructor, so a binding never holds a
 * null view.
 */
public final class ActivitySmallfilterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); every other field refers to a view somewhere
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnClearFilters;

  @NonNull
  public final MaterialButton btnShowFlats;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * A SwitchCompat from AppCompat; bind requires the view under this id to be exactly that class
   * or a subclass.
   */
  @NonNull
  public final SwitchCompat switchShowReservedFlats;

  /**
   * First of eleven TwoDataView fields, each found by its own id like the framework views.
   */
  @NonNull
  public final TwoDataView tdvApartments;

  @NonNull
  public final TwoDataView tdvArea;

  @NonNull
  public final TwoDataView tdvAreaKitchen;

  @NonNull
  public final TwoDataView tdvBathrooms;

  @NonNull
  public final TwoDataView tdvBuildYear;

  @NonNull
  public final TwoDataView tdvDeadline;

  @NonNull
  public final TwoDataView tdvFinishing;

  @NonNull
  public final TwoDataView tdvFlatCount;

  @NonNull
  public final TwoDataView tdvFloor;

  @NonNull
  public final TwoDataView tdvPaymentType;

  @NonNull
  public final TwoDataView tdvPrice;

  @NonNull
  public final LinearLayout viewHiddenFilters;

  @NonNull
  public final LinearLayout viewReservedFlats;

  /**
   * A SegmentButtons view from another package; it is found like the rest and is the last view
   * bind looks up.
   */
  @NonNull
  public final SegmentButtons viewSegmentButtons;

  /**
   * Private; only bind calls it, after all nineteen lookups succeeded.
   */
  private ActivitySmallfilterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView btnClearFilters, @NonNull MaterialButton btnShowFlats,
      @NonNull ProgressBar loadingProgress, @NonNull SwitchCompat switchShowReservedFlats,
      @NonNull TwoDataView tdvApartments, @NonNull TwoDataView tdvArea,
      @NonNull TwoDataView tdvAreaKitchen, @NonNull TwoDataView tdvBathrooms,
      @NonNull TwoDataView tdvBuildYear, @NonNull TwoDataView tdvDeadline,
      @NonNull TwoDataView tdvFinishing, @NonNull TwoDataView tdvFlatCount,
      @NonNull TwoDataView tdvFloor, @NonNull TwoDataView tdvPaymentType,
      @NonNull TwoDataView tdvPrice, @NonNull LinearLayout viewHiddenFilters,
      @NonNull LinearLayout viewReservedFlats, @NonNull SegmentButtons viewSegmentButtons) {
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

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent.
   */
  @NonNull
  public static ActivitySmallfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent, when given, only supplies LayoutParams; attaching
    // is done by the addView below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smallfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws after root is already in
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all nineteen ids below it; the first id not found
   * stops the search.
   */
  @NonNull
  public static ActivitySmallfilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: any null lookup breaks to the error code after the block, with id left at the
    // id that was not found.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnShowFlats;
      MaterialButton btnShowFlats = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlats == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.switchShowReservedFlats;
      // The type is inferred from the variable, so a view under this id that is not a SwitchCompat
      // throws ClassCastException here rather than giving null.
      SwitchCompat switchShowReservedFlats = ViewBindings.findChildViewById(rootView, id);
      if (switchShowReservedFlats == null) {
        break missingId;
      }

      id = R.id.tdvApartments;
      // The eleven TwoDataView lookups run in field order, so when several are missing the error
      // names the earliest, tdvApartments first.
      TwoDataView tdvApartments = ViewBindings.findChildViewById(rootView, id);
      if (tdvApartments == null) {
        break missingId;
      }

      id = R.id.tdvArea;
      TwoDataView tdvArea = ViewBindings.findChildViewById(rootView, id);
      if (tdvArea == null) {
        break missingId;
      }

      id = R.id.tdvAreaKitchen;
      TwoDataView tdvAreaKitchen = ViewBindings.findChildViewById(rootView, id);
      if (tdvAreaKitchen == null) {
        break missingId;
      }

      id = R.id.tdvBathrooms;
      TwoDataView tdvBathrooms = ViewBindings.findChildViewById(rootView, id);
      if (tdvBathrooms == null) {
        break missingId;
      }

      id = R.id.tdvBuildYear;
      TwoDataView tdvBuildYear = ViewBindings.findChildViewById(rootView, id);
      if (tdvBuildYear == null) {
        break missingId;
      }

      id = R.id.tdvDeadline;
      TwoDataView tdvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tdvDeadline == null) {
        break missingId;
      }

      id = R.id.tdvFinishing;
      TwoDataView tdvFinishing = ViewBindings.findChildViewById(rootView, id);
      if (tdvFinishing == null) {
        break missingId;
      }

      id = R.id.tdvFlatCount;
      TwoDataView tdvFlatCount = ViewBindings.findChildViewById(rootView, id);
      if (tdvFlatCount == null) {
        break missingId;
      }

      id = R.id.tdvFloor;
      TwoDataView tdvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tdvFloor == null) {
        break missingId;
      }

      id = R.id.tdvPaymentType;
      TwoDataView tdvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tdvPaymentType == null) {
        break missingId;
      }

      id = R.id.tdvPrice;
      TwoDataView tdvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tdvPrice == null) {
        break missingId;
      }

      id = R.id.viewHiddenFilters;
      LinearLayout viewHiddenFilters = ViewBindings.findChildViewById(rootView, id);
      if (viewHiddenFilters == null) {
        break missingId;
      }

      id = R.id.viewReservedFlats;
      LinearLayout viewReservedFlats = ViewBindings.findChildViewById(rootView, id);
      if (viewReservedFlats == null) {
        break missingId;
      }

      id = R.id.viewSegmentButtons;
      // Last lookup; its failure means every earlier view was found.
      SegmentButtons viewSegmentButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewSegmentButtons == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivitySmallfilterBinding((LinearLayout) rootView, btnBack, btnClearFilters,
          btnShowFlats, loadingProgress, switchShowReservedFlats, tdvApartments, tdvArea,
          tdvAreaKitchen, tdvBathrooms, tdvBuildYear, tdvDeadline, tdvFinishing, tdvFlatCount,
          tdvFloor, tdvPaymentType, tdvPrice, viewHiddenFilters, viewReservedFlats,
          viewSegmentButtons);
    }
    // For example, if only tdvFloor is missing, id still holds R.id.tdvFloor and the message ends
    // with its full package:id/tdvFloor name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
