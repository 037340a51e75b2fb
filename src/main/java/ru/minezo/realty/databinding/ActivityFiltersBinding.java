/*
 * Wraps the view tree of the activity_filters layout so callers reach its controls through typed
 * final fields instead of repeated id lookups. Either inflate overload builds the tree from the
 * layout resource and hands its root to bind. bind is also the entry point when the tree already
 * exists. It resolves every required child by id in field declaration order, and only when all
 * thirty-eight are found does it call the private constructor, so a constructed binding never
 * holds a null view. The first id that cannot be found aborts binding with a NullPointerException
 * naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons;

public final class ActivityFiltersBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; its LinearLayout type
   * depends on the cast in bind succeeding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor; each points into the
   * same tree as rootView, so changes made through a field show up in that layout.
   */
  @NonNull
  public final LinearLayout blockRegistration;

  @NonNull
  public final LinearLayout blockSubway;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnClearCollectionTag;

  @NonNull
  public final TextView btnClearFilters;

  @NonNull
  public final LinearLayout btnHideFilters;

  @NonNull
  public final LinearLayout btnSelectCity;

  @NonNull
  public final LinearLayout btnShowAllFilters;

  @NonNull
  public final MaterialButton btnShowFlats;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView recyclerCollections;

  @NonNull
  public final SwitchCompat switchShowReservedFlats;

  /**
   * The eighteen tdv fields share the TwoDataView type from the core module and are resolved in
   * the same alphabetical order as they are declared, which decides which id is reported when
   * several are absent.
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
   * Last field in declaration order, so it is also the last lookup in bind; the binding is built
   * only after this one is found as well.
   */
  @NonNull
  public final SegmentButtons viewSegmentButtons;

  /**
   * Private so that bind is the only way to build an instance; it only stores references. Argument
   * order must match the call in bind exactly, because many parameters share a type: swapping two
   * TwoDataView or two LinearLayout arguments would still compile but wire the wrong views to the
   * fields.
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
    // Returns the same LinearLayout instance that bind received, so this is the view to place in a
    // window or parent container.
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so the returned view is the layout's own root
    // rather than the parent; parent is still passed so the root's layout params are generated for
    // that container type.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView is called on null
    // and throws a NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the view has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a LinearLayout containing all thirty-eight
   * ids; each lookup searches the views under rootView, and a failure at any step skips straight
   * to the error path.
   */
  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Labeled block: a break leaves it with id still holding the failed lookup, while the success
    // path returns from inside, so the code after the block runs only on failure.
    missingId: {
      // With several ids absent, only the first in this order, starting here with
      // blockRegistration, is reported in the exception.
      id = ru.minezo.realty.map.R.id.blockRegistration;
      LinearLayout blockRegistration = ViewBindings.findChildViewById(rootView, id);
      if (blockRegistration == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.blockSubway;
      LinearLayout blockSubway = ViewBindings.findChildViewById(rootView, id);
      if (blockSubway == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnClearCollectionTag;
      FrameLayout btnClearCollectionTag = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCollectionTag == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnHideFilters;
      LinearLayout btnHideFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnHideFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnSelectCity;
      LinearLayout btnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCity == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnShowAllFilters;
      LinearLayout btnShowAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnShowFlats;
      // The generic return type is inferred from the variable, so if the view under this id is not
      // a MaterialButton the assignment throws ClassCastException instead of taking the null path;
      // the same holds for every typed lookup here.
      MaterialButton btnShowFlats = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlats == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.recyclerCollections;
      RecyclerView recyclerCollections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCollections == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.switchShowReservedFlats;
      // SwitchCompat is the AppCompat switch class, so the layout must declare that exact widget
      // (or a subclass) under this id for the assignment to succeed.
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

      id = ru.minezo.realty.map.R.id.tdvBank;
      TwoDataView tdvBank = ViewBindings.findChildViewById(rootView, id);
      if (tdvBank == null) {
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

      id = ru.minezo.realty.map.R.id.tdvBuilder;
      TwoDataView tdvBuilder = ViewBindings.findChildViewById(rootView, id);
      if (tdvBuilder == null) {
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

      id = ru.minezo.realty.map.R.id.tdvOtherFilters;
      TwoDataView tdvOtherFilters = ViewBindings.findChildViewById(rootView, id);
      if (tdvOtherFilters == null) {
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

      id = ru.minezo.realty.map.R.id.tdvRegion;
      TwoDataView tdvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tdvRegion == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvRegistration;
      TwoDataView tdvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tdvRegistration == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvSubway;
      TwoDataView tdvSubway = ViewBindings.findChildViewById(rootView, id);
      if (tdvSubway == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvSubwayDistance;
      TwoDataView tdvSubwayDistance = ViewBindings.findChildViewById(rootView, id);
      if (tdvSubwayDistance == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtCollectionTag;
      TextView txtCollectionTag = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectionTag == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPosition;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtSelectedCity;
      TextView txtSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCity == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewCollections;
      FrameLayout viewCollections = ViewBindings.findChildViewById(rootView, id);
      if (viewCollections == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewCollectionsTag;
      LinearLayout viewCollectionsTag = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionsTag == null) {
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
      // A SegmentButtons lookup failing here still reports through the shared error path, after
      // all thirty-seven earlier views were found.
      SegmentButtons viewSegmentButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewSegmentButtons == null) {
        break missingId;
      }

      // The cast requires the root of the given tree itself to be a LinearLayout; any other root
      // type throws ClassCastException even though every child was found.
      return new ActivityFiltersBinding((LinearLayout) rootView, blockRegistration, blockSubway,
          btnBack, btnClearCollectionTag, btnClearFilters, btnHideFilters, btnSelectCity,
          btnShowAllFilters, btnShowFlats, loadingProgress, recyclerCollections,
          switchShowReservedFlats, tdvApartments, tdvArea, tdvAreaKitchen, tdvBank, tdvBathrooms,
          tdvBuildYear, tdvBuilder, tdvDeadline, tdvFinishing, tdvFlatCount, tdvFloor,
          tdvOtherFilters, tdvPaymentType, tdvPrice, tdvRegion, tdvRegistration, tdvSubway,
          tdvSubwayDistance, txtCollectionTag, txtPosition, txtSelectedCity, viewCollections,
          viewCollectionsTag, viewHiddenFilters, viewReservedFlats, viewSegmentButtons);
    }
    // Reached only through a break; getResourceName turns the integer id into its full
    // package:type/name form, so a missing tdvPrice, for example, is reported by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is the same whichever view was missing, so callers can tell the cases
    // apart only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
