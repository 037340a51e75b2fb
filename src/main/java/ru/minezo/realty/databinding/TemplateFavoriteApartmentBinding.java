/*
 * Wraps the favorite-apartment row layout and exposes its child views as final fields, so callers
 * can read or change them without repeated id lookups. Both inflate overloads turn the layout
 * resource into a view tree and pass it to bind. bind looks up every required child and calls the
 * private constructor only when all of them are found. A missing child ends the process with an
 * exception instead of leaving a null field. Nothing is cached, so each bind call repeats every
 * lookup and returns a new holder for the given tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.HDViewPager;

/**
 * Instances come only from bind, so every field points at a view inside the tree that getRoot
 * returns.
 */
public final class TemplateFavoriteApartmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the same object is also exposed publicly as viewFlat.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgReserved;

  @NonNull
  public final ImageView imgSubwayColor;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView txtAdder;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAreaPrice;

  @NonNull
  public final TextView txtBuilder;

  @NonNull
  public final TextView txtFlatInfo;

  @NonNull
  public final TextView txtFlatPrice;

  @NonNull
  public final TextView txtFlatSold;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtOldPrice;

  @NonNull
  public final TextView txtPriceHistory;

  @NonNull
  public final TextView txtRefreshFlatInfoData;

  @NonNull
  public final TextView txtReserved;

  @NonNull
  public final TextView txtSubwayName;

  @NonNull
  public final LinearLayout viewAdder;

  /**
   * Not looked up by id: bind assigns the root view itself, so viewFlat and getRoot refer to one
   * object.
   */
  @NonNull
  public final LinearLayout viewFlat;

  @NonNull
  public final HDViewPager viewPagerImages;

  @NonNull
  public final LinearLayout viewRefreshData;

  @NonNull
  public final ConstraintLayout viewReserved;

  @NonNull
  public final FrameLayout viewSoldOut;

  /**
   * Private so that only bind can build a holder, and only after every lookup has succeeded; the
   * arguments are stored as given, with no further checks.
   */
  private TemplateFavoriteApartmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnFavorite, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgReserved,
      @NonNull ImageView imgSubwayColor, @NonNull ScrollingPagerIndicator indicator,
      @NonNull TextView txtAdder, @NonNull TextView txtAddress, @NonNull TextView txtAreaPrice,
      @NonNull TextView txtBuilder, @NonNull TextView txtFlatInfo, @NonNull TextView txtFlatPrice,
      @NonNull TextView txtFlatSold, @NonNull TextView txtNew, @NonNull TextView txtOldPrice,
      @NonNull TextView txtPriceHistory, @NonNull TextView txtRefreshFlatInfoData,
      @NonNull TextView txtReserved, @NonNull TextView txtSubwayName,
      @NonNull LinearLayout viewAdder, @NonNull LinearLayout viewFlat,
      @NonNull HDViewPager viewPagerImages, @NonNull LinearLayout viewRefreshData,
      @NonNull ConstraintLayout viewReserved, @NonNull FrameLayout viewSoldOut) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgDistanceType = imgDistanceType;
    this.imgFavorite = imgFavorite;
    this.imgReserved = imgReserved;
    this.imgSubwayColor = imgSubwayColor;
    this.indicator = indicator;
    this.txtAdder = txtAdder;
    this.txtAddress = txtAddress;
    this.txtAreaPrice = txtAreaPrice;
    this.txtBuilder = txtBuilder;
    this.txtFlatInfo = txtFlatInfo;
    this.txtFlatPrice = txtFlatPrice;
    this.txtFlatSold = txtFlatSold;
    this.txtNew = txtNew;
    this.txtOldPrice = txtOldPrice;
    this.txtPriceHistory = txtPriceHistory;
    this.txtRefreshFlatInfoData = txtRefreshFlatInfoData;
    this.txtReserved = txtReserved;
    this.txtSubwayName = txtSubwayName;
    this.viewAdder = viewAdder;
    this.viewFlat = viewFlat;
    this.viewPagerImages = viewPagerImages;
    this.viewRefreshData = viewRefreshData;
    this.viewReserved = viewReserved;
    this.viewSoldOut = viewSoldOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root rather than doing a new lookup; the LinearLayout return type narrows
    // the View declared by ViewBinding.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root element's layout attributes into layout
   * params, and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static TemplateFavoriteApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * by addView.
   */
  @NonNull
  public static TemplateFavoriteApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout params that suit parent while
    // leaving the view detached, so the addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.template_favorite_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding all the required ids, whether it
   * came from inflate or from the caller. Each child is found with ViewBindings.findChildViewById,
   * which searches the descendants of rootView and does not match the root itself.
   */
  @NonNull
  public static TemplateFavoriteApartmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order written, and id is overwritten before each one, so when several
    // views are missing only the first in this order is reported, and the views found before it
    // are discarded. Example: if both txtAddress and txtNew are absent, the break happens at
    // txtAddress and id still holds R.id.txtAddress.
    missingId: {
      // Ids are read from several generated R classes. The lookup uses only the integer value, so
      // each one must equal the id the view carries in this layout.
      id = ru.minezo.realty.map.R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant has this id. A view that has the id but another type does not
      // reach this check: the generic result is cast to the declared type on assignment and fails
      // with ClassCastException.
      if (btnFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgReserved;
      ImageView imgReserved = ViewBindings.findChildViewById(rootView, id);
      if (imgReserved == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgSubwayColor;
      ImageView imgSubwayColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayColor == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.txtAdder;
      TextView txtAdder = ViewBindings.findChildViewById(rootView, id);
      if (txtAdder == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtAreaPrice;
      TextView txtAreaPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtAreaPrice == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtBuilder;
      TextView txtBuilder = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilder == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtFlatInfo;
      TextView txtFlatInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatInfo == null) {
        break missingId;
      }

      id = R.id.txtFlatPrice;
      TextView txtFlatPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatPrice == null) {
        break missingId;
      }

      id = R.id.txtFlatSold;
      TextView txtFlatSold = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatSold == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtOldPrice;
      TextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceHistory;
      TextView txtPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceHistory == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtRefreshFlatInfoData;
      TextView txtRefreshFlatInfoData = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshFlatInfoData == null) {
        break missingId;
      }

      id = R.id.txtReserved;
      TextView txtReserved = ViewBindings.findChildViewById(rootView, id);
      if (txtReserved == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      id = R.id.viewAdder;
      LinearLayout viewAdder = ViewBindings.findChildViewById(rootView, id);
      if (viewAdder == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, so there is no null check. A root
      // that is not a LinearLayout fails here with ClassCastException, not with the missing-view
      // message.
      LinearLayout viewFlat = (LinearLayout) rootView;

      id = ru.minezo.realty.chats.R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewRefreshData;
      LinearLayout viewRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshData == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewReserved;
      ConstraintLayout viewReserved = ViewBindings.findChildViewById(rootView, id);
      if (viewReserved == null) {
        break missingId;
      }

      id = R.id.viewSoldOut;
      FrameLayout viewSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (viewSoldOut == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what makes the @NonNull fields
      // hold.
      return new TemplateFavoriteApartmentBinding((LinearLayout) rootView, btnFavorite,
          imgDistanceType, imgFavorite, imgReserved, imgSubwayColor, indicator, txtAdder, txtAddress,
          txtAreaPrice, txtBuilder, txtFlatInfo, txtFlatPrice, txtFlatSold, txtNew, txtOldPrice,
          txtPriceHistory, txtRefreshFlatInfoData, txtReserved, txtSubwayName, viewAdder, viewFlat,
          viewPagerImages, viewRefreshData, viewReserved, viewSoldOut);
    }
    // Turns the numeric id left by the break into its full resource name of the form
    // package:id/entry, so for the txtAddress example the message ends with id/txtAddress.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly filled holder. The message
    // is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
