/*
 * Binds the views of the R.layout.activity_block layout to typed fields so calling code can reach
 * each one without its own findViewById calls. A caller either inflates the layout through one of
 * the inflate overloads, which then hand the new root to bind, or passes an existing root straight
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. When every lookup succeeds, it passes all
 * the views to the private constructor, which stores them in final fields.
 */
package ru.minezo.realty.databinding;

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
import ru.minezo.realty.R;

/**
 * Holds one reference per required child view of a single inflated hierarchy plus its root.
 * Instances come only from bind, so a live object always carries a complete set of views. Each
 * field is final, so a binding never switches to another hierarchy; inflating or binding again
 * produces a new object.
 */
public final class ActivityBlockBinding implements ViewBinding {
  /**
   * The CoordinatorLayout that bind received, cast to that type. It stays private and is exposed
   * only through getRoot, which the ViewBinding contract requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnBuildingSteps;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final ConstraintLayout btnFilters;

  @NonNull
  public final FrameLayout btnOnMap;

  @NonNull
  public final FrameLayout btnOnMapSecondary;

  @NonNull
  public final FrameLayout btnPano;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final MaterialButton btnShowMoreObjectDetails;

  @NonNull
  public final FrameLayout builderBottomLineUpView;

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
   * Comes from the ru.tinkoff.scrollingpagerindicator library, so the layout must declare this id
   * with that library's view class; a plain View under the same id would fail when bind assigns
   * it.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ScrollingPagerIndicator indicatorFinishing;

  @NonNull
  public final NestedScrollView nestedScroll;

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
   * Declared as the FlowLayout from the org.apmem.tools.layouts package. That matches the type
   * used in bind, where the lookup resolves the id through ru.minezo.realty.map.R.
   */
  @NonNull
  public final FlowLayout tagGroup;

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
   * The name is used exactly as spelled in the field, the constructor parameter and the bind
   * lookup, and the id it reads is R.id.txtViewNotFount. Renaming any one of these without the
   * others breaks compilation or the lookup.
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
   * Separate from viewPagerImages below. This one resolves its id through the app's own R, while
   * viewPagerImages resolves through ru.minezo.realty.chats.R.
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
   * Private, so bind is the only way to build a binding. The parameter order follows the field
   * declarations. The single call in bind passes its local variables in that same order, so adding
   * or removing a view means editing the field list, this signature, the assignments and that call
   * together.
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
      @NonNull ScrollingPagerIndicator indicator, @NonNull ScrollingPagerIndicator indicatorFinishing,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerAdvantages,
      @NonNull RecyclerView recyclerBanks, @NonNull RecyclerView recyclerBetterFlats,
      @NonNull RecyclerView recyclerFlatPrices, @NonNull RecyclerView recyclerNearbyPlaces,
      @NonNull RecyclerView recyclerObjectDetails, @NonNull RecyclerView recyclerSimilarBlock,
      @NonNull FlowLayout tagGroup, @NonNull TextView txtAddress, @NonNull TextView txtAdvantages,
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
      @NonNull FrameLayout viewImageBuilderNotComplete, @NonNull FrameLayout viewImageBuilderYears,
      @NonNull ViewPager viewPagerFinishingImages, @NonNull ViewPager viewPagerImages,
      @NonNull FrameLayout viewStaticMapContainer,
      @NonNull FrameLayout viewStaticMapContainerSecondary, @NonNull LinearLayout viewSubway,
      @NonNull LinearLayout viewTitleText) {
    // Stores the references as given, with no null or type checks here. Those checks happen in
    // bind before this constructor runs.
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
   * Returns the CoordinatorLayout from bind rather than a plain View. Callers can therefore use it
   * as the content view, or attach it where a CoordinatorLayout is required, without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Always the same object for a given binding, because rootView is final.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore receives no layout params from a
   * container, and the caller must add getRoot() to a window or view group.
   */
  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the attach branch in the
    // three-argument overload is never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and returns the binding built by bind. If
   * any required view is missing from the inflated tree, the NullPointerException from bind
   * propagates out of this method.
   */
  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, even when the caller asks to attach. LayoutInflater
    // returns the parent rather than the inflated root when it attaches. bind needs the layout's
    // own root, so attachment is done by hand below. Passing parent still lets the inflater build
    // layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    // attachToParent true requires a non-null parent. With a null parent, the addView call below
    // throws NullPointerException before any lookup runs.
    if (attachToParent) {
      // Adds the root after inflation with the layout params built above. The view is therefore
      // already in the parent when bind starts its lookups.
      parent.addView(root);
    }
    // The root passed here is the layout's top view, not the parent, because of the false flag
    // above.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated from the activity_block layout or from any hierarchy with the
   * same ids. Each lookup through ViewBindings.findChildViewById searches only the root's
   * descendants, so the root's own id is never matched. The root must be a CoordinatorLayout, or
   * the final cast throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. The error path after the block reads it from there.
    int id;
    // Every lookup inside this block sets id before it searches. A null result breaks out of the
    // block and skips the constructor call, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // This id comes from ru.minezo.realty.map.R. Ids qualified with a package's R and ids from
      // the bare R are all searched in the same rootView tree.
      id = ru.minezo.realty.map.R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view. For example, if appBar and txtAddress were both absent,
      // only appBar would be reported, because it is checked first and the later checks never run.
      if (appBar == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Ids named through the bare R resolve to ru.minezo.realty.R, the app module's own resources.
      // The same applies to every later lookup that uses the unqualified R.
      id = R.id.btnBuildingSteps;
      FrameLayout btnBuildingSteps = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingSteps == null) {
        break missingId;
      }

      // Resolved through ru.minezo.realty.chats.R. The view must still sit inside this root under
      // that id, and it is assigned as a MaterialButton, so a different button class in the layout
      // fails here.
      id = ru.minezo.realty.chats.R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.btnFilters;
      // The field type is ConstraintLayout even though the name suggests a button. The layout must
      // use a ConstraintLayout for this id, or the assignment fails.
      ConstraintLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnOnMap;
      FrameLayout btnOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnOnMap == null) {
        break missingId;
      }

      // Uses the app's R, while the similar btnOnMap above uses ru.minezo.realty.map.R. Keep each
      // pair's qualifier as written when editing.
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

      id = ru.minezo.realty.map.R.id.btnShare;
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

      // Assigned as a HorizontalScrollView. Changing the view class for this id in the layout also
      // requires changing this local, the field and the constructor parameter.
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

      id = ru.minezo.realty.chats.R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = R.id.imgDocumentation;
      ImageView imgDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (imgDocumentation == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgPano;
      ImageView imgPano = ViewBindings.findChildViewById(rootView, id);
      if (imgPano == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgStaticMap;
      ImageView imgStaticMap = ViewBindings.findChildViewById(rootView, id);
      if (imgStaticMap == null) {
        break missingId;
      }

      id = R.id.imgStaticMapSecondary;
      ImageView imgStaticMapSecondary = ViewBindings.findChildViewById(rootView, id);
      if (imgStaticMapSecondary == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgSubwayColor;
      ImageView imgSubwayColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayColor == null) {
        break missingId;
      }

      // The indicator id comes from ru.minezo.realty.chats.R, while indicatorFinishing just below
      // uses the app's R. Both are assigned as ScrollingPagerIndicator.
      id = ru.minezo.realty.chats.R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorFinishing;
      ScrollingPagerIndicator indicatorFinishing = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFinishing == null) {
        break missingId;
      }

      // Assigned as the androidx NestedScrollView. The framework ScrollView under this id would
      // not satisfy the assignment.
      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerAdvantages;
      RecyclerView recyclerAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdvantages == null) {
        break missingId;
      }

      // One of the few RecyclerView ids qualified with ru.minezo.realty.map.R. The other recycler
      // lookups in this block use the app's R.
      id = ru.minezo.realty.map.R.id.recyclerBanks;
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

      // Assigned as a FlowLayout, the class the tagGroup field declares.
      id = ru.minezo.realty.map.R.id.tagGroup;
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.txtAddress;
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

      // txtBlockName comes from ru.minezo.realty.chats.R, but txtBlockNameTitle just below uses
      // the app's R, so the two ids are resolved from different classes.
      id = ru.minezo.realty.chats.R.id.txtBlockName;
      TextView txtBlockName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockName == null) {
        break missingId;
      }

      id = R.id.txtBlockNameTitle;
      TextView txtBlockNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockNameTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtBuilder;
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

      // Resolved through ru.minezo.realty.chats.R, unlike txtFilters just above, which uses the
      // app's R.
      id = ru.minezo.realty.chats.R.id.txtFiltersCount;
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

      id = ru.minezo.realty.chats.R.id.txtMinPrice;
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

      id = ru.minezo.realty.chats.R.id.txtSubwayName;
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

      // Looked up under the id name exactly as spelled, which must match the layout's id for this
      // view.
      id = R.id.txtViewNotFount;
      TextView txtViewNotFount = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNotFount == null) {
        break missingId;
      }

      id = R.id.viewBuilder;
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
      ViewPager viewPagerFinishingImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFinishingImages == null) {
        break missingId;
      }

      // viewPagerImages comes from ru.minezo.realty.chats.R, while viewPagerFinishingImages above
      // uses the app's R.
      id = ru.minezo.realty.chats.R.id.viewPagerImages;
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

      // The last two lookups both use ru.minezo.realty.map.R and are assigned as LinearLayout.
      id = ru.minezo.realty.map.R.id.viewSubway;
      LinearLayout viewSubway = ViewBindings.findChildViewById(rootView, id);
      if (viewSubway == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every local handed to the constructor below is
      // known to be non-null.
      id = ru.minezo.realty.map.R.id.viewTitleText;
      LinearLayout viewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView to CoordinatorLayout happens
      // here, after all child lookups, so a wrong root type fails only once every child has been
      // found.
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
    // Runs only after a break, with id set by the failing lookup. getResources().getResourceName
    // turns the number into a full name of the form package:type/entry. If the btnCall lookup
    // failed, for example, the name ends in id/btnCall.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers of bind and inflate never
    // receive a partly filled binding. The message consists of the fixed prefix followed by the
    // resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
