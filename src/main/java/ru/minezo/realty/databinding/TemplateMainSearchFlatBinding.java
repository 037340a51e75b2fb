/*
 * Gives typed access to the views of the template_main_search_flat layout. It is a LinearLayout
 * card with text fields for flat type, info, price, old price, area price, builder and subway,
 * plus images, a favorite button, a pager and its indicator. inflate creates the views and
 * delegates to bind, which looks up thirteen children by id in field order. bind builds the
 * instance only when each child is found. A missing child stops the lookup at once and raises a
 * NullPointerException carrying that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.HDViewPager;

public final class TemplateMainSearchFlatBinding implements ViewBinding {
  /**
   * Root card view. The same object is exposed as viewFlat.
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
  public final ImageView imgSubwayColor;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView txtAreaPrice;

  @NonNull
  public final TextView txtBuilder;

  @NonNull
  public final TextView txtFlatInfo;

  @NonNull
  public final TextView txtFlatPrice;

  @NonNull
  public final TextView txtFlatType;

  @NonNull
  public final TextView txtOldPrice;

  @NonNull
  public final TextView txtSubwayName;

  /**
   * An alias of the root, not a looked-up child, so changes made through it apply to the whole
   * card.
   */
  @NonNull
  public final LinearLayout viewFlat;

  @NonNull
  public final HDViewPager viewPagerImages;

  /**
   * Only bind calls this, and only with views it has already found, which is what keeps the
   * non-null fields valid.
   */
  private TemplateMainSearchFlatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnFavorite, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgSubwayColor,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView txtAreaPrice,
      @NonNull TextView txtBuilder, @NonNull TextView txtFlatInfo, @NonNull TextView txtFlatPrice,
      @NonNull TextView txtFlatType, @NonNull TextView txtOldPrice,
      @NonNull TextView txtSubwayName, @NonNull LinearLayout viewFlat,
      @NonNull HDViewPager viewPagerImages) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgDistanceType = imgDistanceType;
    this.imgFavorite = imgFavorite;
    this.imgSubwayColor = imgSubwayColor;
    this.indicator = indicator;
    this.txtAreaPrice = txtAreaPrice;
    this.txtBuilder = txtBuilder;
    this.txtFlatInfo = txtFlatInfo;
    this.txtFlatPrice = txtFlatPrice;
    this.txtFlatType = txtFlatType;
    this.txtOldPrice = txtOldPrice;
    this.txtSubwayName = txtSubwayName;
    this.viewFlat = viewFlat;
    this.viewPagerImages = viewPagerImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMainSearchFlatBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMainSearchFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets inflation use the parent's layout params,
    // while the flag below decides whether to attach. A true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.template_main_search_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMainSearchFlatBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path reports whichever required view was
    // absent.
    int id;
    missingId: {
      id = R.id.btnFavorite;
      // A null result means no descendant of rootView has this id. The assignment fixes the
      // expected type, so a different widget class throws ClassCastException here.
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

      id = R.id.txtFlatType;
      TextView txtFlatType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatType == null) {
        break missingId;
      }

      id = R.id.txtOldPrice;
      TextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPrice == null) {
        break missingId;
      }

      id = R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so viewFlat can never be reported missing. It
      // fails only if the root is not a LinearLayout.
      LinearLayout viewFlat = (LinearLayout) rootView;

      id = R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as viewFlat. The argument order follows the
      // constructor's parameters.
      return new TemplateMainSearchFlatBinding((LinearLayout) rootView, btnFavorite, imgDistanceType, imgFavorite, imgSubwayColor, indicator, txtAreaPrice, txtBuilder, txtFlatInfo, txtFlatPrice, txtFlatType, txtOldPrice, txtSubwayName, viewFlat, viewPagerImages);
    }
    // Example: with txtOldPrice absent, the lookups up to txtFlatType succeed, the break leaves id
    // at R.id.txtOldPrice, and the message ends with ru.minezo.realty:id/txtOldPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
