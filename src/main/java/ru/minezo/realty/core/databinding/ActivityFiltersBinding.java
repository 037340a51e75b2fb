/*
 * Binds the activity_filters layout. It exposes thirty-eight child views plus the root as public
 * final fields, so callers can reach any of these views without their own lookups. inflate creates
 * the layout and hands it to bind. bind searches for each id in a fixed alphabetical order, stops
 * at the first one missing, and reports it by resource name in a NullPointerException. Only when
 * all thirty-eight are found does bind pass them, in the same order, to the private constructor.
 * The fields include framework widgets, Material and AppCompat widgets, and two project view
 * types, TwoDataView and SegmentButtons.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;

public final class ActivityFiltersBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, and bind casts to it, so the layout's top element must be
   * a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor. Because it is final, it keeps pointing
   * at the same view for the life of the binding, even if that view is later removed from the
   * tree.
   */
  @NonNull
  public final LinearLayout blockRegistration;

  @NonNull
  public final LinearLayout blockSubway;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnClearCollectionTag;

  /**
   * Though named as a button, this field is typed as a TextView, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView btnClearFilters;

  /**
   * This field and the next two are typed as LinearLayout containers despite their button-style
   * names.
   */
  @NonNull
  public final LinearLayout btnHideFilters;

  @NonNull
  public final LinearLayout btnSelectCity;

  @NonNull
  public final LinearLayout btnShowAllFilters;

  /**
   * The only MaterialButton in this binding; its type comes from the Material Components library,
   * not the framework widgets.
   */
  @NonNull
  public final MaterialButton btnShowFlats;

  /**
   * A framework ProgressBar. The binding only holds the reference and never sets its visibility or
   * progress.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView recyclerCollections;

  /**
   * A SwitchCompat from AppCompat rather than the framework Switch. Code reading its checked state
   * must use this type.
   */
  @NonNull
  public final SwitchCompat switchShowReservedFlats;

  /**
   * This field and the seventeen after it all share the TwoDataView type. Because they are alike,
   * swapping two of them in the constructor call would still compile.
   */
  @NonNull
  public final TwoDataView tdvApartments;

  @NonNull
  public final TwoDataView tdvArea;

  @NonNull
  public final TwoDataView tdvAreaKitchen;

  @NonNull
  public final TwoDataView tdvBank;

  @NonNull
  public final TwoDataView tdvBathrooms;

  @NonNull
  public final TwoDataView tdvBuildYear;

  @NonNull
  public final TwoDataView tdvBuilder;

  @NonNull
  public final TwoDataView tdvDeadline;

  @NonNull
  public final TwoDataView tdvFinishing;

  @NonNull
  public final TwoDataView tdvFlatCount;

  @NonNull
  public final TwoDataView tdvFloor;

  @NonNull
  public final TwoDataView tdvOtherFilters;

  @NonNull
  public final TwoDataView tdvPaymentType;

  @NonNull
  public final TwoDataView tdvPrice;

  @NonNull
  public final TwoDataView tdvRegion;

  @NonNull
  public final TwoDataView tdvRegistration;

  @NonNull
  public final TwoDataView tdvSubway;

  @NonNull
  public final TwoDataView tdvSubwayDistance;

  @NonNull
  public final TextView txtCollectionTag;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtSelectedCity;

  @NonNull
  public final FrameLayout viewCollections;

  @NonNull
  public final LinearLayout viewCollectionsTag;

  @NonNull
  public final LinearLayout viewHiddenFilters;

  @NonNull
  public final LinearLayout viewReservedFlats;

  /**
   * SegmentButtons comes from a different project package than TwoDataView, as the imports show.
   */
  @NonNull
  public final SegmentButtons viewSegmentButtons;

  /**
   * Takes thirty-nine parameters in the same order as the call in bind. Many adjacent parameters
   * share a type, so a change in order here must be matched there, or views will be assigned to
   * the wrong fields without any error.
   */
  private ActivityFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockRegistration, @NonNull LinearLayout blockSubway,
      @NonNull FrameLayout btnBack, @NonNull FrameLayout btnClearCollectionTag,
      @NonNull TextView btnClearFilters, @NonNull LinearLayout btnHideFilters,
      @NonNull LinearLayout btnSelectCity, @NonNull LinearLayout btnShowAllFilters,
      @NonNull MaterialButton btnShowFlats, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView recyclerCollections, @NonNull SwitchCompat switchShowReservedFlats,
      @NonNull TwoDataView tdvApartments, @NonNull TwoDataView tdvArea,
      @NonNull TwoDataView tdvAreaKitchen, @NonNull TwoDataView tdvBank,
      @NonNull TwoDataView tdvBathrooms, @NonNull TwoDataView tdvBuildYear,
      @NonNull TwoDataView tdvBuilder, @NonNull TwoDataView tdvDeadline,
      @NonNull TwoDataView tdvFinishing, @NonNull TwoDataView tdvFlatCount,
      @NonNull TwoDataView tdvFloor, @NonNull TwoDataView tdvOtherFilters,
      @NonNull TwoDataView tdvPaymentType, @NonNull TwoDataView tdvPrice,
      @NonNull TwoDataView tdvRegion, @NonNull TwoDataView tdvRegistration,
      @NonNull TwoDataView tdvSubway, @NonNull TwoDataView tdvSubwayDistance,
      @NonNull TextView txtCollectionTag, @NonNull TextView txtPosition,
      @NonNull TextView txtSelectedCity, @NonNull FrameLayout viewCollections,
      @NonNull LinearLayout viewCollectionsTag, @NonNull LinearLayout viewHiddenFilters,
      @NonNull LinearLayout viewReservedFlats, @NonNull SegmentButtons viewSegmentButtons) {
    // Only stores references; no view is configured, listened to or changed while the binding is
    // built.
    this.rootView = rootView;
    this.blockRegistration = blockRegistration;
    this.blockSubway = blockSubway;
    this.btnBack = btnBack;
    this.btnClearCollectionTag = btnClearCollectionTag;
    this.btnClearFilters = btnClearFilters;
    this.btnHideFilters = btnHideFilters;
    this.btnSelectCity = btnSelectCity;
    this.btnShowAllFilters = btnShowAllFilters;
    this.btnShowFlats = btnShowFlats;
    this.loadingProgress = loadingProgress;
    this.recyclerCollections = recyclerCollections;
    this.switchShowReservedFlats = switchShowReservedFlats;
    this.tdvApartments = tdvApartments;
    this.tdvArea = tdvArea;
    this.tdvAreaKitchen = tdvAreaKitchen;
    this.tdvBank = tdvBank;
    this.tdvBathrooms = tdvBathrooms;
    this.tdvBuildYear = tdvBuildYear;
    this.tdvBuilder = tdvBuilder;
    this.tdvDeadline = tdvDeadline;
    this.tdvFinishing = tdvFinishing;
    this.tdvFlatCount = tdvFlatCount;
    this.tdvFloor = tdvFloor;
    this.tdvOtherFilters = tdvOtherFilters;
    this.tdvPaymentType = tdvPaymentType;
    this.tdvPrice = tdvPrice;
    this.tdvRegion = tdvRegion;
    this.tdvRegistration = tdvRegistration;
    this.tdvSubway = tdvSubway;
    this.tdvSubwayDistance = tdvSubwayDistance;
    this.txtCollectionTag = txtCollectionTag;
    this.txtPosition = txtPosition;
    this.txtSelectedCity = txtSelectedCity;
    this.viewCollections = viewCollections;
    this.viewCollectionsTag = viewCollectionsTag;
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
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here, so a given parent supplies only layout parameters; attaching,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id name, and that order decides which missing id
      // is reported when several are absent.
      id = R.id.blockRegistration;
      LinearLayout blockRegistration = ViewBindings.findChildViewById(rootView, id);
      if (blockRegistration == null) {
        break missingId;
      }

      id = R.id.blockSubway;
      LinearLayout blockSubway = ViewBindings.findChildViewById(rootView, id);
      if (blockSubway == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearCollectionTag;
      FrameLayout btnClearCollectionTag = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCollectionTag == null) {
        break missingId;
      }

      // The result is assigned to a TextView variable. If the layout puts a view of an unrelated
      // class under this id, the generic lookup's implicit cast throws ClassCastException rather
      // than returning null.
      id = R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnHideFilters;
      LinearLayout btnHideFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnHideFilters == null) {
        break missingId;
      }

      id = R.id.btnSelectCity;
      LinearLayout btnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCity == null) {
        break missingId;
      }

      id = R.id.btnShowAllFilters;
      LinearLayout btnShowAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllFilters == null) {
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

      id = R.id.recyclerCollections;
      RecyclerView recyclerCollections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCollections == null) {
        break missingId;
      }

      id = R.id.switchShowReservedFlats;
      SwitchCompat switchShowReservedFlats = ViewBindings.findChildViewById(rootView, id);
      if (switchShowReservedFlats == null) {
        break missingId;
      }

      // The eighteen TwoDataView lookups start here and run without a gap from tdvApartments to
      // tdvSubwayDistance.
      id = R.id.tdvApartments;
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

      id = R.id.tdvBank;
      TwoDataView tdvBank = ViewBindings.findChildViewById(rootView, id);
      if (tdvBank == null) {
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

      id = R.id.tdvBuilder;
      TwoDataView tdvBuilder = ViewBindings.findChildViewById(rootView, id);
      if (tdvBuilder == null) {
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

      id = R.id.tdvOtherFilters;
      TwoDataView tdvOtherFilters = ViewBindings.findChildViewById(rootView, id);
      if (tdvOtherFilters == null) {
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

      id = R.id.tdvRegion;
      TwoDataView tdvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tdvRegion == null) {
        break missingId;
      }

      id = R.id.tdvRegistration;
      TwoDataView tdvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tdvRegistration == null) {
        break missingId;
      }

      id = R.id.tdvSubway;
      TwoDataView tdvSubway = ViewBindings.findChildViewById(rootView, id);
      if (tdvSubway == null) {
        break missingId;
      }

      id = R.id.tdvSubwayDistance;
      TwoDataView tdvSubwayDistance = ViewBindings.findChildViewById(rootView, id);
      if (tdvSubwayDistance == null) {
        break missingId;
      }

      id = R.id.txtCollectionTag;
      TextView txtCollectionTag = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectionTag == null) {
        break missingId;
      }

      id = R.id.txtPosition;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.txtSelectedCity;
      TextView txtSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCity == null) {
        break missingId;
      }

      id = R.id.viewCollections;
      FrameLayout viewCollections = ViewBindings.findChildViewById(rootView, id);
      if (viewCollections == null) {
        break missingId;
      }

      id = R.id.viewCollectionsTag;
      LinearLayout viewCollectionsTag = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionsTag == null) {
        break missingId;
      }

      // findChildViewById does not depend on visibility, so this view is still found even while it
      // is hidden.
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

      // This is the last lookup. Passing it means all thirty-eight views exist, so control reaches
      // the return below.
      id = R.id.viewSegmentButtons;
      SegmentButtons viewSegmentButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewSegmentButtons == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityFiltersBinding((LinearLayout) rootView, blockRegistration, blockSubway,
          btnBack, btnClearCollectionTag, btnClearFilters, btnHideFilters, btnSelectCity,
          btnShowAllFilters, btnShowFlats, loadingProgress, recyclerCollections,
          switchShowReservedFlats, tdvApartments, tdvArea, tdvAreaKitchen, tdvBank, tdvBathrooms,
          tdvBuildYear, tdvBuilder, tdvDeadline, tdvFinishing, tdvFlatCount, tdvFloor,
          tdvOtherFilters, tdvPaymentType, tdvPrice, tdvRegion, tdvRegistration, tdvSubway,
          tdvSubwayDistance, txtCollectionTag, txtPosition, txtSelectedCity, viewCollections,
          viewCollectionsTag, viewHiddenFilters, viewReservedFlats, viewSegmentButtons);
    }
    // Suppose tdvBank, the sixteenth lookup, is missing. The first fifteen succeed, id is left as
    // R.id.tdvBank, the message names it, and the twenty-two lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
