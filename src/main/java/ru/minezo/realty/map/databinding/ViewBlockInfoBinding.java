/*
 * Holds typed references to the views of a block info card: name, builder, deadline, minimum
 * price, rating, subway and total-flats labels, several icons, an image pager with its page
 * indicator, a separator and a LinearLayout named btnShowFlatsOnBlock. inflate creates the layout
 * and passes it to bind, which checks all fifteen children by id in declaration order. It builds
 * the holder only when every one is present. Fields are final and set once, so a holder stays tied
 * to the one view tree it was bound to.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.minezo.realty.core.customview.HDViewPager;
import ru.minezo.realty.map.R;

public final class ViewBlockInfoBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind fills it by casting the view passed in, so that view must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout rather than a Button, so click handling has to be attached to the container
   * itself.
   */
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

  /**
   * Typed only as View, so the lookup accepts any view class for this id.
   */
  @NonNull
  public final View separator;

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
   * Typed as the project's own HDViewPager, so the lookup result must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HDViewPager viewPagerImages;

  private ViewBlockInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnShowFlatsOnBlock, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgRating,
      @NonNull ImageView imgSubwayColor, @NonNull ScrollingPagerIndicator indicator,
      @NonNull View separator, @NonNull TextView txtBlockName, @NonNull TextView txtBuilder,
      @NonNull TextView txtDeadline, @NonNull TextView txtMinPrice, @NonNull TextView txtRating,
      @NonNull TextView txtSubwayName, @NonNull TextView txtTotalFlats,
      @NonNull HDViewPager viewPagerImages) {
    this.rootView = rootView;
    this.btnShowFlatsOnBlock = btnShowFlatsOnBlock;
    this.imgDistanceType = imgDistanceType;
    this.imgFavorite = imgFavorite;
    this.imgRating = imgRating;
    this.imgSubwayColor = imgSubwayColor;
    this.indicator = indicator;
    this.separator = separator;
    this.txtBlockName = txtBlockName;
    this.txtBuilder = txtBuilder;
    this.txtDeadline = txtDeadline;
    this.txtMinPrice = txtMinPrice;
    this.txtRating = txtRating;
    this.txtSubwayName = txtSubwayName;
    this.txtTotalFlats = txtTotalFlats;
    this.viewPagerImages = viewPagerImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means bind always receives the card root; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_block_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that returned null, so the exception names the first
    // missing child; if imgRating is absent, for example, the later text views are never searched.
    missingId: {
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
      // ScrollingPagerIndicator comes from an external library; only its type is checked here.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // Argument order must match the private constructor exactly, since many parameters share the
      // type TextView or ImageView and a swap would still compile.
      return new ViewBlockInfoBinding((ConstraintLayout) rootView, btnShowFlatsOnBlock,
          imgDistanceType, imgFavorite, imgRating, imgSubwayColor, indicator, separator,
          txtBlockName, txtBuilder, txtDeadline, txtMinPrice, txtRating, txtSubwayName,
          txtTotalFlats, viewPagerImages);
    }
    // Reached only through a break; getResourceName converts the failed int id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
