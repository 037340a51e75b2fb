/*
 * Binds the favorite-block card layout and exposes its child views as final fields. Either inflate
 * overload inflates the layout resource and passes the tree to bind. bind resolves each required
 * child in a fixed order and builds the holder only when all of them are present; otherwise it
 * throws an exception naming the first missing id. The root must be a LinearLayout, because it is
 * cast to that type and also published as viewBlock. Each call produces a new holder, and no state
 * is shared between calls.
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

/**
 * The private constructor is reachable only from bind, so each field refers to a view in the tree
 * returned by getRoot.
 */
public final class TemplateFavoriteBlockBinding implements ViewBinding {
  /**
   * Returned by getRoot and also assigned to viewBlock.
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
   * Same object as the root: bind casts rootView rather than looking up a child.
   */
  @NonNull
  public final LinearLayout viewBlock;

  @NonNull
  public final HDViewPager viewPagerImages;

  @NonNull
  public final FrameLayout viewSoldOut;

  /**
   * Only stores references; bind has already checked every argument for null.
   */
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
    // Returns the stored root, typed as LinearLayout instead of the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static TemplateFavoriteBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the result is detached and its root layout attributes are not
    // applied as layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static TemplateFavoriteBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.template_favorite_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a bind failure leaves it inside parent.
    return bind(root);
  }

  /**
   * Works on a tree from inflate or one supplied by the caller. ViewBindings.findChildViewById
   * searches only below rootView, so the root's own id is never matched.
   */
  @NonNull
  public static TemplateFavoriteBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order of lookups decides which id is reported: if both txtDeadline and viewSoldOut are
    // missing, the break happens at txtDeadline and that id is named.
    missingId: {
      // Ids come from different generated R classes. Only their integer values matter, and each
      // must match the id used in this layout.
      id = ru.minezo.realty.map.R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      // A view with the id but another type fails earlier, with ClassCastException on the implicit
      // cast, rather than here.
      if (btnFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.btnShowFlatsOnBlock;
      LinearLayout btnShowFlatsOnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlatsOnBlock == null) {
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

      id = ru.minezo.realty.chats.R.id.imgRating;
      ImageView imgRating = ViewBindings.findChildViewById(rootView, id);
      if (imgRating == null) {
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

      id = ru.minezo.realty.chats.R.id.txtBlockName;
      TextView txtBlockName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockName == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtBuilder;
      TextView txtBuilder = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilder == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtDeadline;
      TextView txtDeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtDeadline == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtMinPrice;
      TextView txtMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMinPrice == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtTotalFlats;
      TextView txtTotalFlats = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFlats == null) {
        break missingId;
      }

      id = R.id.viewAdder;
      LinearLayout viewAdder = ViewBindings.findChildViewById(rootView, id);
      if (viewAdder == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a LinearLayout raises ClassCastException here
      // instead of the missing-view message.
      LinearLayout viewBlock = (LinearLayout) rootView;

      id = ru.minezo.realty.chats.R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = R.id.viewSoldOut;
      FrameLayout viewSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (viewSoldOut == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all @NonNull fields receive real views.
      return new TemplateFavoriteBlockBinding((LinearLayout) rootView, btnFavorite,
          btnShowFlatsOnBlock, imgDistanceType, imgFavorite, imgRating, imgSubwayColor, indicator,
          txtAdder, txtBlockName, txtBuilder, txtDeadline, txtMinPrice, txtNew, txtRating,
          txtSubwayName, txtTotalFlats, viewAdder, viewBlock, viewPagerImages, viewSoldOut);
    }
    // Resolves the numeric id saved at the break into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that no partly bound holder is ever returned; the message is the fixed prefix plus
    // the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
