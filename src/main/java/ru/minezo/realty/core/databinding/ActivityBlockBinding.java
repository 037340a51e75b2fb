/*
 * Gives typed, non-null access to the children of the activity_block layout, so callers use fields
 * instead of repeated id lookups. Both static inflate methods build the view tree from
 * R.layout.activity_block and pass its top view to bind. bind looks up every required child by id
 * in a fixed order and throws at the first one that is absent. Otherwise it hands all of them to
 * the private constructor in a single call. An instance holds only final references plus the root
 * that getRoot returns, so it never queries the tree again; views swapped into the hierarchy later
 * are not reflected in its fields.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.apmem.tools.layouts.FlowLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.minezo.realty.core.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the root through
 * getRoot. Instances come only from bind, called directly or through inflate, because the
 * constructor is private.
 */
public final class ActivityBlockBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. bind casts the view it
   * receives to CoordinatorLayout before storing it, so a root of any other class never reaches
   * this field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * First id that bind checks. If the layout lacks it, the exception names appBar and none of the
   * later lookups run.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as ImageView. bind assigns the lookup result to a local of this type, so a view under
   * btnBack that is not an ImageView fails there with ClassCastException rather than later at a
   * call site.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnBuildingSteps;

  /**
   * Declared as MaterialButton, so callers get that class's API, such as setIcon, without a cast.
   * The layout must place a MaterialButton or a subclass under this id.
   */
  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final FrameLayout btnFavorite;

  /**
   * The type is ConstraintLayout rather than a button class, so anything that treats it as
   * clickable relies only on methods every View has.
   */
  @NonNull
  public final ConstraintLayout btnFilters;

  @NonNull
  public final FrameLayout btnOnMap;

  /**
   * btnOnMapSecondary has an id distinct from btnOnMap. Each is looked up separately in bind and
   * both are required, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout btnOnMapSecondary;

  @NonNull
  public final FrameLayout btnPano;

  @NonNull
  public final FrameLayout btnShare;

  /**
   * A second MaterialButton. bind checks it after btnShare and before builderBottomLineUpView,
   * which follows the sorted order of the ids.
   */
  @NonNull
  public final MaterialButton btnShowMoreObjectDetails;

  @NonNull
  public final FrameLayout builderBottomLineUpView;

  /**
   * HorizontalScrollView accepts only one direct child. Content for it has to go into that child,
   * not be added to this field directly.
   */
  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final ImageView icFilters;

  @NonNull
  public final ImageView imgBuilderLogo;

  @NonNull
  public final ImageView imgBuildingStep;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgDocumentation;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgPano;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgStaticMap;

  @NonNull
  public final ImageView imgStaticMapSecondary;

  @NonNull
  public final ImageView imgSubwayColor;

  /**
   * Nothing in this class attaches this indicator, or indicatorFinishing, to any pager or list.
   * That wiring is left to the caller.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ScrollingPagerIndicator indicatorFinishing;

  /**
   * Like HorizontalScrollView, NestedScrollView hosts a single direct child. This reference gives
   * callers its scroll position and scroll listeners.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * None of the seven RecyclerView fields gets an adapter or layout manager here. The caller must
   * set both, and until then a RecyclerView lays out no items.
   */
  @NonNull
  public final RecyclerView recyclerAdvantages;

  @NonNull
  public final RecyclerView recyclerBanks;

  @NonNull
  public final RecyclerView recyclerBetterFlats;

  @NonNull
  public final RecyclerView recyclerFlatPrices;

  @NonNull
  public final RecyclerView recyclerNearbyPlaces;

  @NonNull
  public final RecyclerView recyclerObjectDetails;

  @NonNull
  public final RecyclerView recyclerSimilarBlock;

  /**
   * FlowLayout from the org.apmem tools package. This class only finds and types it and adds no
   * child views to it, so any tags are added by the caller.
   */
  @NonNull
  public final FlowLayout tagGroup;

  /**
   * First of the TextView fields. Across the whole class, fields are declared, and ids are checked
   * in bind, in the same case-sensitive alphabetical order of their names.
   */
  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAdvantages;

  @NonNull
  public final TextView txtBetterFlats;

  @NonNull
  public final TextView txtBlockDescription;

  @NonNull
  public final TextView txtBlockDescriptionShowMore;

  @NonNull
  public final TextView txtBlockMinPriceTitle;

  @NonNull
  public final TextView txtBlockName;

  @NonNull
  public final TextView txtBlockNameTitle;

  @NonNull
  public final TextView txtBuilder;

  @NonNull
  public final TextView txtBuilderDescription;

  @NonNull
  public final TextView txtBuilderName;

  @NonNull
  public final TextView txtBuilderShowMore;

  @NonNull
  public final TextView txtBuilderText;

  @NonNull
  public final TextView txtDeadlines;

  @NonNull
  public final TextView txtDescriptionBuilderComplete;

  @NonNull
  public final TextView txtDescriptionBuilderNotComplete;

  @NonNull
  public final TextView txtDescriptionBuilderYears;

  @NonNull
  public final TextView txtFilters;

  @NonNull
  public final TextView txtFiltersCount;

  @NonNull
  public final TextView txtFinishing;

  @NonNull
  public final TextView txtFlatsAndPrices;

  @NonNull
  public final TextView txtMinPrice;

  @NonNull
  public final TextView txtMortgage;

  @NonNull
  public final TextView txtNearbyPlaces;

  @NonNull
  public final TextView txtObjectDetail;

  @NonNull
  public final TextView txtSimilarBlock;

  @NonNull
  public final TextView txtSubwayName;

  @NonNull
  public final TextView txtValueBuilderComplete;

  @NonNull
  public final TextView txtValueBuilderNotComplete;

  @NonNull
  public final TextView txtValueBuilderYears;

  /**
   * Required like every other field here. The layout must contain txtViewNotFount even if callers
   * keep it hidden, or bind throws.
   */
  @NonNull
  public final TextView txtViewNotFount;

  @NonNull
  public final ConstraintLayout viewBuilder;

  @NonNull
  public final ConstraintLayout viewBuilderComplete;

  @NonNull
  public final FrameLayout viewBuilderImage;

  @NonNull
  public final ConstraintLayout viewBuilderNotComplete;

  @NonNull
  public final ConstraintLayout viewBuilderYears;

  @NonNull
  public final ConstraintLayout viewDocumentation;

  @NonNull
  public final FrameLayout viewFinishing;

  @NonNull
  public final FrameLayout viewImageBuilderComplete;

  @NonNull
  public final FrameLayout viewImageBuilderNotComplete;

  @NonNull
  public final FrameLayout viewImageBuilderYears;

  /**
   * A ViewPager from androidx.viewpager. No PagerAdapter is set here, so it shows no pages until
   * the caller supplies one; the same holds for viewPagerImages.
   */
  @NonNull
  public final ViewPager viewPagerFinishingImages;

  @NonNull
  public final ViewPager viewPagerImages;

  @NonNull
  public final FrameLayout viewStaticMapContainer;

  @NonNull
  public final FrameLayout viewStaticMapContainerSecondary;

  @NonNull
  public final LinearLayout viewSubway;

  @NonNull
  public final LinearLayout viewTitleText;

  /**
   * Private, so an instance exists only after bind has found every child. It stores each argument
   * in the field of the same name and performs no checks of its own, because bind breaks out
   * before construction whenever a lookup returns null.
   */
  private ActivityBlockBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnBack, @NonNull FrameLayout btnBuildingSteps,
      @NonNull MaterialButton btnCall, @NonNull FrameLayout btnFavorite,
      @NonNull ConstraintLayout btnFilters, @NonNull FrameLayout btnOnMap,
      @NonNull FrameLayout btnOnMapSecondary, @NonNull FrameLayout btnPano,
      @NonNull FrameLayout btnShare, @NonNull MaterialButton btnShowMoreObjectDetails,
      @NonNull FrameLayout builderBottomLineUpView, @NonNull HorizontalScrollView horizontalView,
      @NonNull ImageView icFilters, @NonNull ImageView imgBuilderLogo,
      @NonNull ImageView imgBuildingStep, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgDocumentation, @NonNull ImageView imgFavorite,
      @NonNull ImageView imgPano, @NonNull ImageView imgShare, @NonNull ImageView imgStaticMap,
      @NonNull ImageView imgStaticMapSecondary, @NonNull ImageView imgSubwayColor,
      @NonNull ScrollingPagerIndicator indicator,
      @NonNull ScrollingPagerIndicator indicatorFinishing, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerAdvantages, @NonNull RecyclerView recyclerBanks,
      @NonNull RecyclerView recyclerBetterFlats, @NonNull RecyclerView recyclerFlatPrices,
      @NonNull RecyclerView recyclerNearbyPlaces, @NonNull RecyclerView recyclerObjectDetails,
      @NonNull RecyclerView recyclerSimilarBlock, @NonNull FlowLayout tagGroup,
      @NonNull TextView txtAddress, @NonNull TextView txtAdvantages,
      @NonNull TextView txtBetterFlats, @NonNull TextView txtBlockDescription,
      @NonNull TextView txtBlockDescriptionShowMore, @NonNull TextView txtBlockMinPriceTitle,
      @NonNull TextView txtBlockName, @NonNull TextView txtBlockNameTitle,
      @NonNull TextView txtBuilder, @NonNull TextView txtBuilderDescription,
      @NonNull TextView txtBuilderName, @NonNull TextView txtBuilderShowMore,
      @NonNull TextView txtBuilderText, @NonNull TextView txtDeadlines,
      @NonNull TextView txtDescriptionBuilderComplete,
      @NonNull TextView txtDescriptionBuilderNotComplete,
      @NonNull TextView txtDescriptionBuilderYears, @NonNull TextView txtFilters,
      @NonNull TextView txtFiltersCount, @NonNull TextView txtFinishing,
      @NonNull TextView txtFlatsAndPrices, @NonNull TextView txtMinPrice,
      @NonNull TextView txtMortgage, @NonNull TextView txtNearbyPlaces,
      @NonNull TextView txtObjectDetail, @NonNull TextView txtSimilarBlock,
      @NonNull TextView txtSubwayName, @NonNull TextView txtValueBuilderComplete,
      @NonNull TextView txtValueBuilderNotComplete, @NonNull TextView txtValueBuilderYears,
      @NonNull TextView txtViewNotFount, @NonNull ConstraintLayout viewBuilder,
      @NonNull ConstraintLayout viewBuilderComplete, @NonNull FrameLayout viewBuilderImage,
      @NonNull ConstraintLayout viewBuilderNotComplete,
      @NonNull ConstraintLayout viewBuilderYears, @NonNull ConstraintLayout viewDocumentation,
      @NonNull FrameLayout viewFinishing, @NonNull FrameLayout viewImageBuilderComplete,
      @NonNull FrameLayout viewImageBuilderNotComplete,
      @NonNull FrameLayout viewImageBuilderYears, @NonNull ViewPager viewPagerFinishingImages,
      @NonNull ViewPager viewPagerImages, @NonNull FrameLayout viewStaticMapContainer,
      @NonNull FrameLayout viewStaticMapContainerSecondary, @NonNull LinearLayout viewSubway,
      @NonNull LinearLayout viewTitleText) {
    // Parameter order must match the argument list in bind's return statement exactly. Many
    // parameters share a type, so swapping two of the same type would still compile and silently
    // bind the wrong view to a field.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnBuildingSteps = btnBuildingSteps;
    this.btnCall = btnCall;
    this.btnFavorite = btnFavorite;
    this.btnFilters = btnFilters;
    this.btnOnMap = btnOnMap;
    this.btnOnMapSecondary = btnOnMapSecondary;
    this.btnPano = btnPano;
    this.btnShare = btnShare;
    this.btnShowMoreObjectDetails = btnShowMoreObjectDetails;
    this.builderBottomLineUpView = builderBottomLineUpView;
    this.horizontalView = horizontalView;
    this.icFilters = icFilters;
    this.imgBuilderLogo = imgBuilderLogo;
    this.imgBuildingStep = imgBuildingStep;
    this.imgDistanceType = imgDistanceType;
    this.imgDocumentation = imgDocumentation;
    this.imgFavorite = imgFavorite;
    this.imgPano = imgPano;
    this.imgShare = imgShare;
    this.imgStaticMap = imgStaticMap;
    this.imgStaticMapSecondary = imgStaticMapSecondary;
    this.imgSubwayColor = imgSubwayColor;
    this.indicator = indicator;
    this.indicatorFinishing = indicatorFinishing;
    this.nestedScroll = nestedScroll;
    this.recyclerAdvantages = recyclerAdvantages;
    this.recyclerBanks = recyclerBanks;
    this.recyclerBetterFlats = recyclerBetterFlats;
    this.recyclerFlatPrices = recyclerFlatPrices;
    this.recyclerNearbyPlaces = recyclerNearbyPlaces;
    this.recyclerObjectDetails = recyclerObjectDetails;
    this.recyclerSimilarBlock = recyclerSimilarBlock;
    this.tagGroup = tagGroup;
    this.txtAddress = txtAddress;
    this.txtAdvantages = txtAdvantages;
    this.txtBetterFlats = txtBetterFlats;
    this.txtBlockDescription = txtBlockDescription;
    this.txtBlockDescriptionShowMore = txtBlockDescriptionShowMore;
    this.txtBlockMinPriceTitle = txtBlockMinPriceTitle;
    this.txtBlockName = txtBlockName;
    this.txtBlockNameTitle = txtBlockNameTitle;
    this.txtBuilder = txtBuilder;
    this.txtBuilderDescription = txtBuilderDescription;
    this.txtBuilderName = txtBuilderName;
    this.txtBuilderShowMore = txtBuilderShowMore;
    this.txtBuilderText = txtBuilderText;
    this.txtDeadlines = txtDeadlines;
    this.txtDescriptionBuilderComplete = txtDescriptionBuilderComplete;
    this.txtDescriptionBuilderNotComplete = txtDescriptionBuilderNotComplete;
    this.txtDescriptionBuilderYears = txtDescriptionBuilderYears;
    this.txtFilters = txtFilters;
    this.txtFiltersCount = txtFiltersCount;
    this.txtFinishing = txtFinishing;
    this.txtFlatsAndPrices = txtFlatsAndPrices;
    this.txtMinPrice = txtMinPrice;
    this.txtMortgage = txtMortgage;
    this.txtNearbyPlaces = txtNearbyPlaces;
    this.txtObjectDetail = txtObjectDetail;
    this.txtSimilarBlock = txtSimilarBlock;
    this.txtSubwayName = txtSubwayName;
    this.txtValueBuilderComplete = txtValueBuilderComplete;
    this.txtValueBuilderNotComplete = txtValueBuilderNotComplete;
    this.txtValueBuilderYears = txtValueBuilderYears;
    this.txtViewNotFount = txtViewNotFount;
    this.viewBuilder = viewBuilder;
    this.viewBuilderComplete = viewBuilderComplete;
    this.viewBuilderImage = viewBuilderImage;
    this.viewBuilderNotComplete = viewBuilderNotComplete;
    this.viewBuilderYears = viewBuilderYears;
    this.viewDocumentation = viewDocumentation;
    this.viewFinishing = viewFinishing;
    this.viewImageBuilderComplete = viewImageBuilderComplete;
    this.viewImageBuilderNotComplete = viewImageBuilderNotComplete;
    this.viewImageBuilderYears = viewImageBuilderYears;
    this.viewPagerFinishingImages = viewPagerFinishingImages;
    this.viewPagerImages = viewPagerImages;
    this.viewStaticMapContainer = viewStaticMapContainer;
    this.viewStaticMapContainerSecondary = viewStaticMapContainerSecondary;
    this.viewSubway = viewSubway;
    this.viewTitleText = viewTitleText;
  }

  /**
   * Returns the CoordinatorLayout itself. The covariant return type narrows ViewBinding's View
   * result, so callers need no cast, for example when passing the root to setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container and is attached nowhere, so the caller places the returned root through getRoot.
   */
  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can supply LayoutParams for the root. Attachment,
   * when requested, is a separate addView call, and bind always runs on the inflated root
   * whichever flag is given.
   */
  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own top view. With true it would
    // return parent instead, and bind's CoordinatorLayout cast would then be applied to the
    // parent.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    // Callers must supply a non-null parent whenever attachToParent is true. Attachment happens
    // before bind, so the returned binding's root already sits inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup is identical to binding a view inflated elsewhere. This method adds nothing
    // beyond producing and optionally attaching the root.
    return bind(root);
  }

  /**
   * Accepts the top view of an activity_block tree and either returns a binding or throws; it
   * never returns null. Each required id is looked up in turn, and the first null result stops the
   * search. Worked case: if a layout variant omitted both btnCall and txtAddress, btnCall is
   * checked first, so the exception names btnCall and txtAddress is never looked up.
   */
  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the exception below.
    int id;
    // A labeled block, not a loop. break missingId jumps to the first line after the block, while
    // the success path returns from inside it, so code after the block runs only on failure.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the id that has just
      // failed. The error message after the block depends on this.
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches below rootView rather than matching rootView
      // itself. Its generic result is cast to the declared local type on assignment, so a view of
      // the wrong class throws ClassCastException here instead of taking the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuildingSteps;
      FrameLayout btnBuildingSteps = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingSteps == null) {
        break missingId;
      }

      id = R.id.btnCall;
      // Same pattern as above. A view found under btnCall that is a plain Button rather than a
      // MaterialButton fails the implicit cast at this assignment.
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnFilters;
      // The result must be a ConstraintLayout or a subclass. Any other container class at this id
      // throws ClassCastException, not the missing-view exception.
      ConstraintLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnOnMap;
      FrameLayout btnOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnOnMap == null) {
        break missingId;
      }

      id = R.id.btnOnMapSecondary;
      FrameLayout btnOnMapSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnOnMapSecondary == null) {
        break missingId;
      }

      id = R.id.btnPano;
      FrameLayout btnPano = ViewBindings.findChildViewById(rootView, id);
      if (btnPano == null) {
        break missingId;
      }

      id = R.id.btnShare;
      FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShowMoreObjectDetails;
      MaterialButton btnShowMoreObjectDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMoreObjectDetails == null) {
        break missingId;
      }

      id = R.id.builderBottomLineUpView;
      FrameLayout builderBottomLineUpView = ViewBindings.findChildViewById(rootView, id);
      if (builderBottomLineUpView == null) {
        break missingId;
      }

      id = R.id.horizontalView;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.icFilters;
      ImageView icFilters = ViewBindings.findChildViewById(rootView, id);
      if (icFilters == null) {
        break missingId;
      }

      id = R.id.imgBuilderLogo;
      ImageView imgBuilderLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBuilderLogo == null) {
        break missingId;
      }

      id = R.id.imgBuildingStep;
      ImageView imgBuildingStep = ViewBindings.findChildViewById(rootView, id);
      if (imgBuildingStep == null) {
        break missingId;
      }

      id = R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = R.id.imgDocumentation;
      ImageView imgDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (imgDocumentation == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgPano;
      ImageView imgPano = ViewBindings.findChildViewById(rootView, id);
      if (imgPano == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgStaticMap;
      ImageView imgStaticMap = ViewBindings.findChildViewById(rootView, id);
      if (imgStaticMap == null) {
        break missingId;
      }

      id = R.id.imgStaticMapSecondary;
      ImageView imgStaticMapSecondary = ViewBindings.findChildViewById(rootView, id);
      if (imgStaticMapSecondary == null) {
        break missingId;
      }

      id = R.id.imgSubwayColor;
      ImageView imgSubwayColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayColor == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The indicator class comes from an external library. The layout must reference that same
      // class for this assignment to succeed.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorFinishing;
      ScrollingPagerIndicator indicatorFinishing = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFinishing == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      // Found even when nested deep inside other containers, because each child's findViewById
      // searches every level beneath it.
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerAdvantages;
      // Seven RecyclerView lookups follow in name order. Adding an eighth needs a new field, a
      // constructor parameter, an assignment and a check placed here by name, each kept in the
      // matching position.
      RecyclerView recyclerAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdvantages == null) {
        break missingId;
      }

      id = R.id.recyclerBanks;
      RecyclerView recyclerBanks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBanks == null) {
        break missingId;
      }

      id = R.id.recyclerBetterFlats;
      RecyclerView recyclerBetterFlats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBetterFlats == null) {
        break missingId;
      }

      id = R.id.recyclerFlatPrices;
      RecyclerView recyclerFlatPrices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlatPrices == null) {
        break missingId;
      }

      id = R.id.recyclerNearbyPlaces;
      RecyclerView recyclerNearbyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNearbyPlaces == null) {
        break missingId;
      }

      id = R.id.recyclerObjectDetails;
      RecyclerView recyclerObjectDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerObjectDetails == null) {
        break missingId;
      }

      id = R.id.recyclerSimilarBlock;
      RecyclerView recyclerSimilarBlock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSimilarBlock == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      // tagGroup must be the org.apmem FlowLayout imported above. Another class named FlowLayout
      // from a different package would fail the cast.
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      // TextView ids are checked from here on. A subclass such as MaterialTextView or EditText
      // also satisfies the TextView type.
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtAdvantages;
      TextView txtAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvantages == null) {
        break missingId;
      }

      id = R.id.txtBetterFlats;
      TextView txtBetterFlats = ViewBindings.findChildViewById(rootView, id);
      if (txtBetterFlats == null) {
        break missingId;
      }

      id = R.id.txtBlockDescription;
      TextView txtBlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockDescription == null) {
        break missingId;
      }

      id = R.id.txtBlockDescriptionShowMore;
      TextView txtBlockDescriptionShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockDescriptionShowMore == null) {
        break missingId;
      }

      id = R.id.txtBlockMinPriceTitle;
      TextView txtBlockMinPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockMinPriceTitle == null) {
        break missingId;
      }

      id = R.id.txtBlockName;
      TextView txtBlockName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockName == null) {
        break missingId;
      }

      id = R.id.txtBlockNameTitle;
      TextView txtBlockNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockNameTitle == null) {
        break missingId;
      }

      id = R.id.txtBuilder;
      TextView txtBuilder = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilder == null) {
        break missingId;
      }

      id = R.id.txtBuilderDescription;
      TextView txtBuilderDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilderDescription == null) {
        break missingId;
      }

      id = R.id.txtBuilderName;
      TextView txtBuilderName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilderName == null) {
        break missingId;
      }

      id = R.id.txtBuilderShowMore;
      TextView txtBuilderShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilderShowMore == null) {
        break missingId;
      }

      id = R.id.txtBuilderText;
      TextView txtBuilderText = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilderText == null) {
        break missingId;
      }

      id = R.id.txtDeadlines;
      TextView txtDeadlines = ViewBindings.findChildViewById(rootView, id);
      if (txtDeadlines == null) {
        break missingId;
      }

      id = R.id.txtDescriptionBuilderComplete;
      TextView txtDescriptionBuilderComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionBuilderComplete == null) {
        break missingId;
      }

      id = R.id.txtDescriptionBuilderNotComplete;
      TextView txtDescriptionBuilderNotComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionBuilderNotComplete == null) {
        break missingId;
      }

      id = R.id.txtDescriptionBuilderYears;
      TextView txtDescriptionBuilderYears = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionBuilderYears == null) {
        break missingId;
      }

      id = R.id.txtFilters;
      TextView txtFilters = ViewBindings.findChildViewById(rootView, id);
      if (txtFilters == null) {
        break missingId;
      }

      id = R.id.txtFiltersCount;
      TextView txtFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltersCount == null) {
        break missingId;
      }

      id = R.id.txtFinishing;
      TextView txtFinishing = ViewBindings.findChildViewById(rootView, id);
      if (txtFinishing == null) {
        break missingId;
      }

      id = R.id.txtFlatsAndPrices;
      TextView txtFlatsAndPrices = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatsAndPrices == null) {
        break missingId;
      }

      id = R.id.txtMinPrice;
      TextView txtMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMinPrice == null) {
        break missingId;
      }

      id = R.id.txtMortgage;
      TextView txtMortgage = ViewBindings.findChildViewById(rootView, id);
      if (txtMortgage == null) {
        break missingId;
      }

      id = R.id.txtNearbyPlaces;
      TextView txtNearbyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (txtNearbyPlaces == null) {
        break missingId;
      }

      id = R.id.txtObjectDetail;
      TextView txtObjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtObjectDetail == null) {
        break missingId;
      }

      id = R.id.txtSimilarBlock;
      TextView txtSimilarBlock = ViewBindings.findChildViewById(rootView, id);
      if (txtSimilarBlock == null) {
        break missingId;
      }

      id = R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      id = R.id.txtValueBuilderComplete;
      TextView txtValueBuilderComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtValueBuilderComplete == null) {
        break missingId;
      }

      id = R.id.txtValueBuilderNotComplete;
      TextView txtValueBuilderNotComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtValueBuilderNotComplete == null) {
        break missingId;
      }

      id = R.id.txtValueBuilderYears;
      TextView txtValueBuilderYears = ViewBindings.findChildViewById(rootView, id);
      if (txtValueBuilderYears == null) {
        break missingId;
      }

      id = R.id.txtViewNotFount;
      TextView txtViewNotFount = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNotFount == null) {
        break missingId;
      }

      id = R.id.viewBuilder;
      // Ids match exactly, never by name prefix. viewBuilder, viewBuilderComplete and the other
      // viewBuilder ids are separate lookups, and each must be present.
      ConstraintLayout viewBuilder = ViewBindings.findChildViewById(rootView, id);
      if (viewBuilder == null) {
        break missingId;
      }

      id = R.id.viewBuilderComplete;
      ConstraintLayout viewBuilderComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewBuilderComplete == null) {
        break missingId;
      }

      id = R.id.viewBuilderImage;
      FrameLayout viewBuilderImage = ViewBindings.findChildViewById(rootView, id);
      if (viewBuilderImage == null) {
        break missingId;
      }

      id = R.id.viewBuilderNotComplete;
      ConstraintLayout viewBuilderNotComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewBuilderNotComplete == null) {
        break missingId;
      }

      id = R.id.viewBuilderYears;
      ConstraintLayout viewBuilderYears = ViewBindings.findChildViewById(rootView, id);
      if (viewBuilderYears == null) {
        break missingId;
      }

      id = R.id.viewDocumentation;
      ConstraintLayout viewDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (viewDocumentation == null) {
        break missingId;
      }

      id = R.id.viewFinishing;
      FrameLayout viewFinishing = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishing == null) {
        break missingId;
      }

      id = R.id.viewImageBuilderComplete;
      FrameLayout viewImageBuilderComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewImageBuilderComplete == null) {
        break missingId;
      }

      id = R.id.viewImageBuilderNotComplete;
      FrameLayout viewImageBuilderNotComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewImageBuilderNotComplete == null) {
        break missingId;
      }

      id = R.id.viewImageBuilderYears;
      FrameLayout viewImageBuilderYears = ViewBindings.findChildViewById(rootView, id);
      if (viewImageBuilderYears == null) {
        break missingId;
      }

      id = R.id.viewPagerFinishingImages;
      // Must be the androidx ViewPager class imported above. A ViewPager2 at this id is an
      // unrelated class and fails the cast.
      ViewPager viewPagerFinishingImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFinishingImages == null) {
        break missingId;
      }

      id = R.id.viewPagerImages;
      ViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = R.id.viewStaticMapContainer;
      FrameLayout viewStaticMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewStaticMapContainer == null) {
        break missingId;
      }

      id = R.id.viewStaticMapContainerSecondary;
      FrameLayout viewStaticMapContainerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (viewStaticMapContainerSecondary == null) {
        break missingId;
      }

      id = R.id.viewSubway;
      LinearLayout viewSubway = ViewBindings.findChildViewById(rootView, id);
      if (viewSubway == null) {
        break missingId;
      }

      id = R.id.viewTitleText;
      // Last of the required lookups. Reaching the return below means every child was found with a
      // compatible type.
      LinearLayout viewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleText == null) {
        break missingId;
      }

      // The cast succeeds only if the root itself is a CoordinatorLayout or a subclass; otherwise
      // ClassCastException is thrown after all child lookups have already passed. Arguments follow
      // the constructor's parameter order exactly.
      return new ActivityBlockBinding((CoordinatorLayout) rootView, appBar, btnBack,
          btnBuildingSteps, btnCall, btnFavorite, btnFilters, btnOnMap, btnOnMapSecondary, btnPano,
          btnShare, btnShowMoreObjectDetails, builderBottomLineUpView, horizontalView, icFilters,
          imgBuilderLogo, imgBuildingStep, imgDistanceType, imgDocumentation, imgFavorite, imgPano,
          imgShare, imgStaticMap, imgStaticMapSecondary, imgSubwayColor, indicator,
          indicatorFinishing, nestedScroll, recyclerAdvantages, recyclerBanks, recyclerBetterFlats,
          recyclerFlatPrices, recyclerNearbyPlaces, recyclerObjectDetails, recyclerSimilarBlock,
          tagGroup, txtAddress, txtAdvantages, txtBetterFlats, txtBlockDescription,
          txtBlockDescriptionShowMore, txtBlockMinPriceTitle, txtBlockName, txtBlockNameTitle,
          txtBuilder, txtBuilderDescription, txtBuilderName, txtBuilderShowMore, txtBuilderText,
          txtDeadlines, txtDescriptionBuilderComplete, txtDescriptionBuilderNotComplete,
          txtDescriptionBuilderYears, txtFilters, txtFiltersCount, txtFinishing, txtFlatsAndPrices,
          txtMinPrice, txtMortgage, txtNearbyPlaces, txtObjectDetail, txtSimilarBlock,
          txtSubwayName, txtValueBuilderComplete, txtValueBuilderNotComplete, txtValueBuilderYears,
          txtViewNotFount, viewBuilder, viewBuilderComplete, viewBuilderImage,
          viewBuilderNotComplete, viewBuilderYears, viewDocumentation, viewFinishing,
          viewImageBuilderComplete, viewImageBuilderNotComplete, viewImageBuilderYears,
          viewPagerFinishingImages, viewPagerImages, viewStaticMapContainer,
          viewStaticMapContainerSecondary, viewSubway, viewTitleText);
    }
    // Reached only through a break, with id still holding the failed id. getResourceName gives the
    // full name in the form package:type/entry, for example ending in :id/btnCall. It throws
    // Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required child is absent. concat appends the resource
    // name, giving a message such as Missing required view with ID: followed by the package and
    // :id/btnCall.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
