/*
 * Holds typed references to the views of the template_main_search_block layout, so callers can
 * fill a search-result card without looking views up by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id, checks that it is present,
 * and only then calls the private constructor, so every public field is non-null once an instance
 * exists. If a child is missing, bind stops at the first absent id in its fixed lookup order and
 * throws with that id's resource name. viewBlock and getRoot return the same root LinearLayout.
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
import ru.minezo.realty.customview.HDViewPager;

public final class TemplateMainSearchBlockBinding implements ViewBinding {
  /**
   * Root of the inflated card. getRoot returns it, and the same object is also stored as
   * viewBlock.
   */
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
  public final TextView txtBlockName;

  @NonNull
  public final TextView txtBuilder;

  @NonNull
  public final TextView txtDeadline;

  @NonNull
  public final TextView txtMinPrice;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtSubwayName;

  @NonNull
  public final TextView txtTotalFlats;

  /**
   * The same object as rootView, not a separate child. bind casts the root itself instead of
   * searching for it, because the child search does not match the root's own id.
   */
  @NonNull
  public final LinearLayout viewBlock;

  @NonNull
  public final HDViewPager viewPagerImages;

  /**
   * Private, so instances come only from bind after every view has been found. The constructor
   * only stores references and does no checks of its own.
   */
  private TemplateMainSearchBlockBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnFavorite, @NonNull LinearLayout btnShowFlatsOnBlock,
      @NonNull ImageView imgDistanceType, @NonNull ImageView imgFavorite,
      @NonNull ImageView imgRating, @NonNull ImageView imgSubwayColor,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView txtBlockName,
      @NonNull TextView txtBuilder, @NonNull TextView txtDeadline, @NonNull TextView txtMinPrice,
      @NonNull TextView txtRating, @NonNull TextView txtSubwayName, @NonNull TextView txtTotalFlats,
      @NonNull LinearLayout viewBlock, @NonNull HDViewPager viewPagerImages) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnShowFlatsOnBlock = btnShowFlatsOnBlock;
    this.imgDistanceType = imgDistanceType;
    this.imgFavorite = imgFavorite;
    this.imgRating = imgRating;
    this.imgSubwayColor = imgSubwayColor;
    this.indicator = indicator;
    this.txtBlockName = txtBlockName;
    this.txtBuilder = txtBuilder;
    this.txtDeadline = txtDeadline;
    this.txtMinPrice = txtMinPrice;
    this.txtRating = txtRating;
    this.txtSubwayName = txtSubwayName;
    this.txtTotalFlats = txtTotalFlats;
    this.viewBlock = viewBlock;
    this.viewPagerImages = viewPagerImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMainSearchBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMainSearchBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching is done
    // separately below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.template_main_search_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMainSearchBlockBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails the error after the
    // block names exactly that view.
    int id;
    // Each missing view breaks out of this labelled block. Reaching the return at its end means
    // all fifteen lookups succeeded.
    missingId: {
      id = R.id.btnFavorite;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is cast to the declared type, so a view of a different class fails with
      // ClassCastException.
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

      // The root itself is used here, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-id error.
      LinearLayout viewBlock = (LinearLayout) rootView;

      id = R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments share a type,
      // so swapping two TextViews would still compile.
      return new TemplateMainSearchBlockBinding((LinearLayout) rootView, btnFavorite,
          btnShowFlatsOnBlock, imgDistanceType, imgFavorite, imgRating, imgSubwayColor, indicator,
          txtBlockName, txtBuilder, txtDeadline, txtMinPrice, txtRating, txtSubwayName,
          txtTotalFlats, viewBlock, viewPagerImages);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name, for
    // example ru.minezo.realty:id/txtRating when the rating text is absent. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
