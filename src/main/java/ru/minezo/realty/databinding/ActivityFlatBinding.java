/*
 * Gives typed access to the views of the activity_flat layout, so callers need no findViewById
 * calls or casts. An instance comes from one of the inflate overloads, which inflate the layout
 * and hand its root to bind, or from calling bind directly on a hierarchy that was already
 * inflated. bind looks up each required child by its R.id in a fixed order. It then either builds
 * the object with every reference filled in or throws, naming the first id it could not find. Once
 * built, the object holds only those final references and the root, which getRoot returns for
 * installing as content.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import ru.minezo.realty.R;

/**
 * Holds one final reference per required view plus the root. The constructor is private, so bind
 * is the only way to create an instance, and bind never builds a partial one.
 */
public final class ActivityFlatBinding implements ViewBinding {
  /**
   * This is the view passed to bind, already cast to CoordinatorLayout. It is exposed through
   * getRoot rather than as a public field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor from the view found under rootView by
   * the R.id of the same name. It is non-null because bind refuses to construct the object when
   * any of these views is missing.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnBlockName;

  /**
   * The btn prefix does not fix the type. btnCalc, btnCall and btnShowMoreFlatDescription are
   * MaterialButton, while the other btn fields are ImageView, TextView, FrameLayout or
   * LinearLayout, so only View methods are common to all of them.
   */
  @NonNull
  public final MaterialButton btnCalc;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final ImageView btnChevron;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final FrameLayout btnOnMap;

  @NonNull
  public final LinearLayout btnPriceHistory;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final MaterialButton btnShowMoreFlatDescription;

  @NonNull
  public final FrameLayout btnWindowView;

  @NonNull
  public final ImageView imgAgentPhoto;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgFlatWindow;

  @NonNull
  public final ImageView imgReserved;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgStaticMap;

  @NonNull
  public final ImageView imgSubwayColor;

  @NonNull
  public final ImageView imgTypeIconBackground;

  /**
   * ScrollingPagerIndicator comes from an external library rather than the platform. It is still
   * looked up like every other field, so the layout element with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * There are six RecyclerView fields. bind finds them but sets no adapter or layout manager on
   * any of them, so a RecyclerView shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView recyclerAboutBuild;

  @NonNull
  public final RecyclerView recyclerBanks;

  @NonNull
  public final RecyclerView recyclerFlatDescription;

  @NonNull
  public final RecyclerView recyclerInstallment;

  @NonNull
  public final RecyclerView recyclerOtherPayments;

  @NonNull
  public final RecyclerView recyclerSimilarFlats;

  /**
   * Typed as the FlowLayout from org.apmem.tools.layouts, so a layout element with this id of any
   * other class makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final FlowLayout tagGroup;

  @NonNull
  public final TextView txtAboutAgent;

  @NonNull
  public final TextView txtAboutBuildTitle;

  @NonNull
  public final TextView txtAgentName;

  @NonNull
  public final TextView txtAgentPhone;

  @NonNull
  public final TextView txtApartmentType;

  @NonNull
  public final TextView txtApartmentTypeDescription;

  @NonNull
  public final TextView txtFlatDescription;

  @NonNull
  public final TextView txtFlatDescriptionShowMore;

  @NonNull
  public final TextView txtFlatDescriptionTitle;

  @NonNull
  public final TextView txtFlatInfo;

  @NonNull
  public final TextView txtFlatInfoSub;

  @NonNull
  public final TextView txtFlatMinPriceTitle;

  @NonNull
  public final TextView txtFlatNameTitle;

  @NonNull
  public final TextView txtFlatRegion;

  @NonNull
  public final TextView txtInstallmentTitle;

  @NonNull
  public final TextView txtMortgageCalcTitle;

  @NonNull
  public final TextView txtMortgageFromPrice;

  @NonNull
  public final TextView txtMortgagesTitle;

  @NonNull
  public final TextView txtOldPrice;

  @NonNull
  public final TextView txtOtherPaymentsTitle;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPricePerMeter;

  @NonNull
  public final TextView txtRefreshFlatInfoData;

  @NonNull
  public final TextView txtReserved;

  @NonNull
  public final TextView txtSimilarFlats;

  @NonNull
  public final TextView txtSpeciality;

  @NonNull
  public final TextView txtSubwayName;

  @NonNull
  public final ConstraintLayout viewAgentInfo;

  @NonNull
  public final ConstraintLayout viewFlatTypeInfo;

  @NonNull
  public final ConstraintLayout viewMortgageCalc;

  /**
   * This is the androidx ViewPager, not ViewPager2, so code that fills it works through the
   * PagerAdapter API.
   */
  @NonNull
  public final ViewPager viewPagerImages;

  @NonNull
  public final LinearLayout viewRefreshData;

  @NonNull
  public final ConstraintLayout viewReserved;

  @NonNull
  public final FrameLayout viewStaticMapContainer;

  @NonNull
  public final LinearLayout viewSubway;

  @NonNull
  public final LinearLayout viewTitleText;

  private ActivityFlatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnBack, @NonNull TextView btnBlockName, @NonNull MaterialButton btnCalc,
      @NonNull MaterialButton btnCall, @NonNull ImageView btnChevron,
      @NonNull FrameLayout btnFavorite, @NonNull FrameLayout btnOnMap,
      @NonNull LinearLayout btnPriceHistory, @NonNull FrameLayout btnShare,
      @NonNull MaterialButton btnShowMoreFlatDescription, @NonNull FrameLayout btnWindowView,
      @NonNull ImageView imgAgentPhoto, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgFlatWindow,
      @NonNull ImageView imgReserved, @NonNull ImageView imgShare, @NonNull ImageView imgStaticMap,
      @NonNull ImageView imgSubwayColor, @NonNull ImageView imgTypeIconBackground,
      @NonNull ScrollingPagerIndicator indicator, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerAboutBuild, @NonNull RecyclerView recyclerBanks,
      @NonNull RecyclerView recyclerFlatDescription, @NonNull RecyclerView recyclerInstallment,
      @NonNull RecyclerView recyclerOtherPayments, @NonNull RecyclerView recyclerSimilarFlats,
      @NonNull FlowLayout tagGroup, @NonNull TextView txtAboutAgent,
      @NonNull TextView txtAboutBuildTitle, @NonNull TextView txtAgentName,
      @NonNull TextView txtAgentPhone, @NonNull TextView txtApartmentType,
      @NonNull TextView txtApartmentTypeDescription, @NonNull TextView txtFlatDescription,
      @NonNull TextView txtFlatDescriptionShowMore, @NonNull TextView txtFlatDescriptionTitle,
      @NonNull TextView txtFlatInfo, @NonNull TextView txtFlatInfoSub,
      @NonNull TextView txtFlatMinPriceTitle, @NonNull TextView txtFlatNameTitle,
      @NonNull TextView txtFlatRegion, @NonNull TextView txtInstallmentTitle,
      @NonNull TextView txtMortgageCalcTitle, @NonNull TextView txtMortgageFromPrice,
      @NonNull TextView txtMortgagesTitle, @NonNull TextView txtOldPrice,
      @NonNull TextView txtOtherPaymentsTitle, @NonNull TextView txtPrice,
      @NonNull TextView txtPricePerMeter, @NonNull TextView txtRefreshFlatInfoData,
      @NonNull TextView txtReserved, @NonNull TextView txtSimilarFlats,
      @NonNull TextView txtSpeciality, @NonNull TextView txtSubwayName,
      @NonNull ConstraintLayout viewAgentInfo, @NonNull ConstraintLayout viewFlatTypeInfo,
      @NonNull ConstraintLayout viewMortgageCalc, @NonNull ViewPager viewPagerImages,
      @NonNull LinearLayout viewRefreshData, @NonNull ConstraintLayout viewReserved,
      @NonNull FrameLayout viewStaticMapContainer, @NonNull LinearLayout viewSubway,
      @NonNull LinearLayout viewTitleText) {
    // The order of these assignments has no effect. What matters is that the parameter order
    // matches the argument order at the call in bind: many parameters share a type such as
    // TextView, so a swap there would compile and silently bind the wrong view.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnBlockName = btnBlockName;
    this.btnCalc = btnCalc;
    this.btnCall = btnCall;
    this.btnChevron = btnChevron;
    this.btnFavorite = btnFavorite;
    this.btnOnMap = btnOnMap;
    this.btnPriceHistory = btnPriceHistory;
    this.btnShare = btnShare;
    this.btnShowMoreFlatDescription = btnShowMoreFlatDescription;
    this.btnWindowView = btnWindowView;
    this.imgAgentPhoto = imgAgentPhoto;
    this.imgDistanceType = imgDistanceType;
    this.imgFavorite = imgFavorite;
    this.imgFlatWindow = imgFlatWindow;
    this.imgReserved = imgReserved;
    this.imgShare = imgShare;
    this.imgStaticMap = imgStaticMap;
    this.imgSubwayColor = imgSubwayColor;
    this.imgTypeIconBackground = imgTypeIconBackground;
    this.indicator = indicator;
    this.nestedScroll = nestedScroll;
    this.recyclerAboutBuild = recyclerAboutBuild;
    this.recyclerBanks = recyclerBanks;
    this.recyclerFlatDescription = recyclerFlatDescription;
    this.recyclerInstallment = recyclerInstallment;
    this.recyclerOtherPayments = recyclerOtherPayments;
    this.recyclerSimilarFlats = recyclerSimilarFlats;
    this.tagGroup = tagGroup;
    this.txtAboutAgent = txtAboutAgent;
    this.txtAboutBuildTitle = txtAboutBuildTitle;
    this.txtAgentName = txtAgentName;
    this.txtAgentPhone = txtAgentPhone;
    this.txtApartmentType = txtApartmentType;
    this.txtApartmentTypeDescription = txtApartmentTypeDescription;
    this.txtFlatDescription = txtFlatDescription;
    this.txtFlatDescriptionShowMore = txtFlatDescriptionShowMore;
    this.txtFlatDescriptionTitle = txtFlatDescriptionTitle;
    this.txtFlatInfo = txtFlatInfo;
    this.txtFlatInfoSub = txtFlatInfoSub;
    this.txtFlatMinPriceTitle = txtFlatMinPriceTitle;
    this.txtFlatNameTitle = txtFlatNameTitle;
    this.txtFlatRegion = txtFlatRegion;
    this.txtInstallmentTitle = txtInstallmentTitle;
    this.txtMortgageCalcTitle = txtMortgageCalcTitle;
    this.txtMortgageFromPrice = txtMortgageFromPrice;
    this.txtMortgagesTitle = txtMortgagesTitle;
    this.txtOldPrice = txtOldPrice;
    this.txtOtherPaymentsTitle = txtOtherPaymentsTitle;
    this.txtPrice = txtPrice;
    this.txtPricePerMeter = txtPricePerMeter;
    this.txtRefreshFlatInfoData = txtRefreshFlatInfoData;
    this.txtReserved = txtReserved;
    this.txtSimilarFlats = txtSimilarFlats;
    this.txtSpeciality = txtSpeciality;
    this.txtSubwayName = txtSubwayName;
    this.viewAgentInfo = viewAgentInfo;
    this.viewFlatTypeInfo = viewFlatTypeInfo;
    this.viewMortgageCalc = viewMortgageCalc;
    this.viewPagerImages = viewPagerImages;
    this.viewRefreshData = viewRefreshData;
    this.viewReserved = viewReserved;
    this.viewStaticMapContainer = viewStaticMapContainer;
    this.viewSubway = viewSubway;
    this.viewTitleText = viewTitleText;
  }

  /**
   * Meets the ViewBinding contract with a covariant CoordinatorLayout return type, so callers can
   * use CoordinatorLayout methods without a cast. This is the view to pass to, for example,
   * setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for the case with no parent view. It delegates with a null parent and attachToParent
   * false.
   */
  @NonNull
  public static ActivityFlatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no ViewGroup to build layout params from. The root's
    // layout_width and layout_height attributes are therefore not turned into LayoutParams until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_flat and binds it. parent may be null only when attachToParent is false,
   * because the true branch calls addView on it.
   */
  @NonNull
  public static ActivityFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here, even when attachToParent is true.
    // Inflating with attach true returns the parent instead of the layout root, and bind needs the
    // root. Passing parent still lets the inflater build layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_flat, parent, false);
    // Adding the root by hand gives the same attached result while root keeps pointing at the
    // inflated layout. addView with no index appends, so the root becomes the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind run against the inflated root whether or not it was attached, so binding
    // gives the same result with or without a parent.
    return bind(root);
  }

  /**
   * Works on any hierarchy whose root is a CoordinatorLayout holding views with all the required
   * ids, including one inflated by other code. It is all or nothing: either every field is found
   * with the right type, or an exception is thrown and no object is returned. It only finds views
   * and sets nothing on them.
   */
  @NonNull
  public static ActivityFlatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // break missingId skips the rest of the block, including the return, so the throw below runs
    // only after a failed lookup. id is declared outside the block so that its last assigned value
    // is still visible there.
    missingId: {
      // Lookups run in the same order as the fields, alphabetical by id, and that order decides
      // which id is reported when several are missing. For example, if both btnCall and txtPrice
      // are absent, btnCall is checked first, so the message names btnCall and txtPrice is never
      // searched for.
      id = R.id.appBar;
      // findChildViewById is generic, so the declared local type acts as the cast. A view with
      // this id but of another class makes this line throw ClassCastException rather than return
      // null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. Every following step
      // repeats this assign, look up and check pattern for the next id.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBlockName;
      TextView btnBlockName = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockName == null) {
        break missingId;
      }

      id = R.id.btnCalc;
      MaterialButton btnCalc = ViewBindings.findChildViewById(rootView, id);
      if (btnCalc == null) {
        break missingId;
      }

      id = R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnChevron;
      ImageView btnChevron = ViewBindings.findChildViewById(rootView, id);
      if (btnChevron == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnOnMap;
      FrameLayout btnOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnOnMap == null) {
        break missingId;
      }

      id = R.id.btnPriceHistory;
      LinearLayout btnPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnPriceHistory == null) {
        break missingId;
      }

      id = R.id.btnShare;
      FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShowMoreFlatDescription;
      MaterialButton btnShowMoreFlatDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMoreFlatDescription == null) {
        break missingId;
      }

      id = R.id.btnWindowView;
      FrameLayout btnWindowView = ViewBindings.findChildViewById(rootView, id);
      if (btnWindowView == null) {
        break missingId;
      }

      id = R.id.imgAgentPhoto;
      ImageView imgAgentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgAgentPhoto == null) {
        break missingId;
      }

      id = R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgFlatWindow;
      ImageView imgFlatWindow = ViewBindings.findChildViewById(rootView, id);
      if (imgFlatWindow == null) {
        break missingId;
      }

      id = R.id.imgReserved;
      ImageView imgReserved = ViewBindings.findChildViewById(rootView, id);
      if (imgReserved == null) {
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

      id = R.id.imgSubwayColor;
      ImageView imgSubwayColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayColor == null) {
        break missingId;
      }

      id = R.id.imgTypeIconBackground;
      ImageView imgTypeIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeIconBackground == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerAboutBuild;
      RecyclerView recyclerAboutBuild = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAboutBuild == null) {
        break missingId;
      }

      id = R.id.recyclerBanks;
      RecyclerView recyclerBanks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBanks == null) {
        break missingId;
      }

      id = R.id.recyclerFlatDescription;
      RecyclerView recyclerFlatDescription = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlatDescription == null) {
        break missingId;
      }

      id = R.id.recyclerInstallment;
      RecyclerView recyclerInstallment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInstallment == null) {
        break missingId;
      }

      id = R.id.recyclerOtherPayments;
      RecyclerView recyclerOtherPayments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherPayments == null) {
        break missingId;
      }

      id = R.id.recyclerSimilarFlats;
      RecyclerView recyclerSimilarFlats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSimilarFlats == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.txtAboutAgent;
      TextView txtAboutAgent = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutAgent == null) {
        break missingId;
      }

      id = R.id.txtAboutBuildTitle;
      TextView txtAboutBuildTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutBuildTitle == null) {
        break missingId;
      }

      id = R.id.txtAgentName;
      TextView txtAgentName = ViewBindings.findChildViewById(rootView, id);
      if (txtAgentName == null) {
        break missingId;
      }

      id = R.id.txtAgentPhone;
      TextView txtAgentPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtAgentPhone == null) {
        break missingId;
      }

      id = R.id.txtApartmentType;
      TextView txtApartmentType = ViewBindings.findChildViewById(rootView, id);
      if (txtApartmentType == null) {
        break missingId;
      }

      id = R.id.txtApartmentTypeDescription;
      TextView txtApartmentTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtApartmentTypeDescription == null) {
        break missingId;
      }

      id = R.id.txtFlatDescription;
      TextView txtFlatDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatDescription == null) {
        break missingId;
      }

      id = R.id.txtFlatDescriptionShowMore;
      TextView txtFlatDescriptionShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatDescriptionShowMore == null) {
        break missingId;
      }

      id = R.id.txtFlatDescriptionTitle;
      TextView txtFlatDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.txtFlatInfo;
      TextView txtFlatInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatInfo == null) {
        break missingId;
      }

      id = R.id.txtFlatInfoSub;
      TextView txtFlatInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatInfoSub == null) {
        break missingId;
      }

      id = R.id.txtFlatMinPriceTitle;
      TextView txtFlatMinPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatMinPriceTitle == null) {
        break missingId;
      }

      id = R.id.txtFlatNameTitle;
      TextView txtFlatNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatNameTitle == null) {
        break missingId;
      }

      id = R.id.txtFlatRegion;
      TextView txtFlatRegion = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatRegion == null) {
        break missingId;
      }

      id = R.id.txtInstallmentTitle;
      TextView txtInstallmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallmentTitle == null) {
        break missingId;
      }

      id = R.id.txtMortgageCalcTitle;
      TextView txtMortgageCalcTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMortgageCalcTitle == null) {
        break missingId;
      }

      id = R.id.txtMortgageFromPrice;
      TextView txtMortgageFromPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMortgageFromPrice == null) {
        break missingId;
      }

      id = R.id.txtMortgagesTitle;
      TextView txtMortgagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMortgagesTitle == null) {
        break missingId;
      }

      id = R.id.txtOldPrice;
      TextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPrice == null) {
        break missingId;
      }

      id = R.id.txtOtherPaymentsTitle;
      TextView txtOtherPaymentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherPaymentsTitle == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPricePerMeter;
      TextView txtPricePerMeter = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePerMeter == null) {
        break missingId;
      }

      id = R.id.txtRefreshFlatInfoData;
      TextView txtRefreshFlatInfoData = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshFlatInfoData == null) {
        break missingId;
      }

      id = R.id.txtReserved;
      TextView txtReserved = ViewBindings.findChildViewById(rootView, id);
      if (txtReserved == null) {
        break missingId;
      }

      id = R.id.txtSimilarFlats;
      TextView txtSimilarFlats = ViewBindings.findChildViewById(rootView, id);
      if (txtSimilarFlats == null) {
        break missingId;
      }

      id = R.id.txtSpeciality;
      TextView txtSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeciality == null) {
        break missingId;
      }

      id = R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      id = R.id.viewAgentInfo;
      ConstraintLayout viewAgentInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewAgentInfo == null) {
        break missingId;
      }

      id = R.id.viewFlatTypeInfo;
      ConstraintLayout viewFlatTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewFlatTypeInfo == null) {
        break missingId;
      }

      id = R.id.viewMortgageCalc;
      ConstraintLayout viewMortgageCalc = ViewBindings.findChildViewById(rootView, id);
      if (viewMortgageCalc == null) {
        break missingId;
      }

      // Same pattern as above. The ViewPager is only found; its adapter and current page are left
      // as the layout created them.
      id = R.id.viewPagerImages;
      ViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = R.id.viewRefreshData;
      LinearLayout viewRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshData == null) {
        break missingId;
      }

      id = R.id.viewReserved;
      ConstraintLayout viewReserved = ViewBindings.findChildViewById(rootView, id);
      if (viewReserved == null) {
        break missingId;
      }

      id = R.id.viewStaticMapContainer;
      FrameLayout viewStaticMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewStaticMapContainer == null) {
        break missingId;
      }

      id = R.id.viewSubway;
      LinearLayout viewSubway = ViewBindings.findChildViewById(rootView, id);
      if (viewSubway == null) {
        break missingId;
      }

      // This is the last lookup. Getting past this check means every required view was found, so
      // the constructor call below cannot receive a null.
      id = R.id.viewTitleText;
      LinearLayout viewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleText == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups succeed. A hierarchy that has
      // every id but a root of another ViewGroup type fails here with ClassCastException, not with
      // the missing-view message. Arguments must line up one for one with the constructor's
      // parameters.
      return new ActivityFlatBinding((CoordinatorLayout) rootView, appBar, btnBack, btnBlockName,
          btnCalc, btnCall, btnChevron, btnFavorite, btnOnMap, btnPriceHistory, btnShare,
          btnShowMoreFlatDescription, btnWindowView, imgAgentPhoto, imgDistanceType, imgFavorite,
          imgFlatWindow, imgReserved, imgShare, imgStaticMap, imgSubwayColor, imgTypeIconBackground,
          indicator, nestedScroll, recyclerAboutBuild, recyclerBanks, recyclerFlatDescription,
          recyclerInstallment, recyclerOtherPayments, recyclerSimilarFlats, tagGroup, txtAboutAgent,
          txtAboutBuildTitle, txtAgentName, txtAgentPhone, txtApartmentType,
          txtApartmentTypeDescription, txtFlatDescription, txtFlatDescriptionShowMore,
          txtFlatDescriptionTitle, txtFlatInfo, txtFlatInfoSub, txtFlatMinPriceTitle,
          txtFlatNameTitle, txtFlatRegion, txtInstallmentTitle, txtMortgageCalcTitle,
          txtMortgageFromPrice, txtMortgagesTitle, txtOldPrice, txtOtherPaymentsTitle, txtPrice,
          txtPricePerMeter, txtRefreshFlatInfoData, txtReserved, txtSimilarFlats, txtSpeciality,
          txtSubwayName, viewAgentInfo, viewFlatTypeInfo, viewMortgageCalc, viewPagerImages,
          viewRefreshData, viewReserved, viewStaticMapContainer, viewSubway, viewTitleText);
    }
    // Reached only via break, with id holding the resource id of the first missing view.
    // getResourceName turns it into a package:type/entry name, for example
    // ru.minezo.realty:id/btnCall, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds an ActivityFlatBinding with a null field. Because
    // the exception is a NullPointerException, a handler written only for resource errors will not
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
