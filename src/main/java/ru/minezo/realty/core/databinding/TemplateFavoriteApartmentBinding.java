/*
 * Gives typed access to the views of the template_favorite_apartment layout, so callers need no
 * lookups of their own. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind looks up each required child by id in a fixed order. It either builds
 * the binding or throws, naming the first id it could not find. The root LinearLayout is held
 * twice, as getRoot's value and as viewFlat. A binding holds only view references and no other
 * state.
 */
package ru.minezo.realty.core.databinding;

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
import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.HDViewPager;

public final class TemplateFavoriteApartmentBinding implements ViewBinding {
  /**
   * The root the binding was built from. getRoot returns this same object, and so does the public
   * viewFlat field.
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
   * Not looked up by id: bind assigns the root view itself here, so viewFlat and getRoot() are one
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
    return rootView;
  }

  @NonNull
  public static TemplateFavoriteApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFavoriteApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. A given parent only supplies layout params
    // here, and attaching by hand below keeps the inflated root, not the parent, as the value
    // handed to bind.
    View root = inflater.inflate(R.layout.template_favorite_apartment, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFavoriteApartmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return at the end of this block, so control reaches the code after it only
    // when a lookup came back null.
    missingId: {
      id = R.id.btnFavorite;
      // findChildViewById is generic, so the declared type fixes the expected class. A view with
      // this id but of another class throws ClassCastException on this line, not the missing-id
      // error.
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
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

      id = R.id.imgReserved;
      ImageView imgReserved = ViewBindings.findChildViewById(rootView, id);
      if (imgReserved == null) {
        break missingId;
      }

      id = R.id.imgSubwayColor;
      ImageView imgSubwayColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayColor == null) {
        break missingId;
      }

      id = R.id.indicator;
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

      id = R.id.txtBuilder;
      TextView txtBuilder = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilder == null) {
        break missingId;
      }

      id = R.id.txtFlatInfo;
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

      id = R.id.txtOldPrice;
      TextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceHistory;
      TextView txtPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceHistory == null) {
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

      id = R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      id = R.id.viewAdder;
      LinearLayout viewAdder = ViewBindings.findChildViewById(rootView, id);
      if (viewAdder == null) {
        break missingId;
      }

      // The root is cast, not searched for, and no id is checked for it. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout viewFlat = (LinearLayout) rootView;

      id = R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewSoldOut;
      FrameLayout viewSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (viewSoldOut == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments must follow the
      // constructor's parameter order: many share a type, so a swap would still compile but bind
      // the wrong views.
      return new TemplateFavoriteApartmentBinding((LinearLayout) rootView, btnFavorite,
          imgDistanceType, imgFavorite, imgReserved, imgSubwayColor, indicator, txtAdder, txtAddress,
          txtAreaPrice, txtBuilder, txtFlatInfo, txtFlatPrice, txtFlatSold, txtNew, txtOldPrice,
          txtPriceHistory, txtRefreshFlatInfoData, txtReserved, txtSubwayName, viewAdder, viewFlat,
          viewPagerImages, viewRefreshData, viewReserved, viewSoldOut);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A layout lacking
    // viewSoldOut, for example, reports that entry's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required view fail at bind time, not later when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
