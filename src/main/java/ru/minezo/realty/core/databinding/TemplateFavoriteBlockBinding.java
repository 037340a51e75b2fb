/*
 * Gives typed access to the views of the template_favorite_block layout, whose root is a
 * LinearLayout. Control runs from either inflate overload into bind, which resolves each required
 * child by id and then calls the private constructor. If any lookup fails, bind throws instead of
 * returning a partial binding. The root is exposed both by getRoot and as viewBlock. No state is
 * kept beyond these view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.HDViewPager;

public final class TemplateFavoriteBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final LinearLayout btnShowFlatsOnBlock;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgRating;

  @NonNull
  public final ImageView imgSubwayColor;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView txtAdder;

  @NonNull
  public final TextView txtBlockName;

  @NonNull
  public final TextView txtBuilder;

  @NonNull
  public final TextView txtDeadline;

  @NonNull
  public final TextView txtMinPrice;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtSubwayName;

  @NonNull
  public final TextView txtTotalFlats;

  @NonNull
  public final LinearLayout viewAdder;

  /**
   * Filled with the root view itself, not a child found by id, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout viewBlock;

  @NonNull
  public final HDViewPager viewPagerImages;

  @NonNull
  public final FrameLayout viewSoldOut;

  private TemplateFavoriteBlockBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnFavorite, @NonNull LinearLayout btnShowFlatsOnBlock,
      @NonNull ImageView imgDistanceType, @NonNull ImageView imgFavorite,
      @NonNull ImageView imgRating, @NonNull ImageView imgSubwayColor,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView txtAdder,
      @NonNull TextView txtBlockName, @NonNull TextView txtBuilder, @NonNull TextView txtDeadline,
      @NonNull TextView txtMinPrice, @NonNull TextView txtNew, @NonNull TextView txtRating,
      @NonNull TextView txtSubwayName, @NonNull TextView txtTotalFlats,
      @NonNull LinearLayout viewAdder, @NonNull LinearLayout viewBlock,
      @NonNull HDViewPager viewPagerImages, @NonNull FrameLayout viewSoldOut) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnShowFlatsOnBlock = btnShowFlatsOnBlock;
    this.imgDistanceType = imgDistanceType;
    this.imgFavorite = imgFavorite;
    this.imgRating = imgRating;
    this.imgSubwayColor = imgSubwayColor;
    this.indicator = indicator;
    this.txtAdder = txtAdder;
    this.txtBlockName = txtBlockName;
    this.txtBuilder = txtBuilder;
    this.txtDeadline = txtDeadline;
    this.txtMinPrice = txtMinPrice;
    this.txtNew = txtNew;
    this.txtRating = txtRating;
    this.txtSubwayName = txtSubwayName;
    this.txtTotalFlats = txtTotalFlats;
    this.viewAdder = viewAdder;
    this.viewBlock = viewBlock;
    this.viewPagerImages = viewPagerImages;
    this.viewSoldOut = viewSoldOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFavoriteBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFavoriteBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root even when a parent
    // is given. The parent only supplies layout params, and the attach is done separately below.
    View root = inflater.inflate(R.layout.template_favorite_block, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFavoriteBlockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break ends this block early and skips the return, so the code after it runs only for a
    // missing view.
    missingId: {
      id = R.id.btnFavorite;
      // The declared type sets the cast for the generic lookup. A view with this id but a
      // different class fails with ClassCastException here, not with the missing-id message.
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnShowFlatsOnBlock;
      LinearLayout btnShowFlatsOnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlatsOnBlock == null) {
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

      id = R.id.imgRating;
      ImageView imgRating = ViewBindings.findChildViewById(rootView, id);
      if (imgRating == null) {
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

      id = R.id.txtBlockName;
      TextView txtBlockName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockName == null) {
        break missingId;
      }

      id = R.id.txtBuilder;
      TextView txtBuilder = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilder == null) {
        break missingId;
      }

      id = R.id.txtDeadline;
      TextView txtDeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtDeadline == null) {
        break missingId;
      }

      id = R.id.txtMinPrice;
      TextView txtMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMinPrice == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      id = R.id.txtTotalFlats;
      TextView txtTotalFlats = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFlats == null) {
        break missingId;
      }

      id = R.id.viewAdder;
      LinearLayout viewAdder = ViewBindings.findChildViewById(rootView, id);
      if (viewAdder == null) {
        break missingId;
      }

      // Cast from the root with no id lookup, so there is no null check for this view. A root of
      // another class throws ClassCastException.
      LinearLayout viewBlock = (LinearLayout) rootView;

      id = R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = R.id.viewSoldOut;
      FrameLayout viewSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (viewSoldOut == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The argument order must match the constructor's
      // parameters, because views of one type can be swapped without any compile error.
      return new TemplateFavoriteBlockBinding((LinearLayout) rootView, btnFavorite,
          btnShowFlatsOnBlock, imgDistanceType, imgFavorite, imgRating, imgSubwayColor, indicator,
          txtAdder, txtBlockName, txtBuilder, txtDeadline, txtMinPrice, txtNew, txtRating,
          txtSubwayName, txtTotalFlats, viewAdder, viewBlock, viewPagerImages, viewSoldOut);
    }
    // Builds a readable name such as package:id/entry from the id left by the failed lookup, so
    // the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so no binding with a missing view is ever returned to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
