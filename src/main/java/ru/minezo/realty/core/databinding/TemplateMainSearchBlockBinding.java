/*
 * Holds typed references to the views of the template_main_search_block layout, so callers can
 * fill a block card without repeated id lookups. Both inflate overloads end in bind. bind looks up
 * fifteen child ids in a fixed order, casts the root to LinearLayout and hands everything to the
 * private constructor. The root LinearLayout is stored twice: as the private field that getRoot
 * returns and as the public viewBlock field. A layout that lacks any of the ids makes bind throw
 * rather than return a partly filled binding.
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

public final class TemplateMainSearchBlockBinding implements ViewBinding {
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
   * This is the same object as rootView, because bind casts the root into this field instead of
   * searching for a child. Hiding or resizing it therefore affects the whole card.
   */
  @NonNull
  public final LinearLayout viewBlock;

  @NonNull
  public final HDViewPager viewPagerImages;

  private TemplateMainSearchBlockBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnFavorite, @NonNull LinearLayout btnShowFlatsOnBlock,
      @NonNull ImageView imgDistanceType, @NonNull ImageView imgFavorite,
      @NonNull ImageView imgRating, @NonNull ImageView imgSubwayColor,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView txtBlockName,
      @NonNull TextView txtBuilder, @NonNull TextView txtDeadline, @NonNull TextView txtMinPrice,
      @NonNull TextView txtRating, @NonNull TextView txtSubwayName,
      @NonNull TextView txtTotalFlats, @NonNull LinearLayout viewBlock,
      @NonNull HDViewPager viewPagerImages) {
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

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
   * root-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMainSearchBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
    // any container. Use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMainSearchBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved, and attach is always
    // false here. The view is then added by hand, so attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.template_main_search_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if an id is missing the exception is raised with root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static TemplateMainSearchBlockBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Only the success path returns from inside this labelled block. Breaking out reaches the
    // throw below with id still holding the id that was last tried.
    missingId: {
      // The checks run in this order. If several ids are missing, only the first one in this
      // sequence appears in the error message.
      id = R.id.btnFavorite;
      // findChildViewById searches below the root, not the root itself, and the generic return is
      // cast to the declared FrameLayout.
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

      // No lookup is done here because viewBlock is the root itself, so it is cast directly. A
      // root that is not a LinearLayout fails with ClassCastException, not with the missing-id
      // error.
      LinearLayout viewBlock = (LinearLayout) rootView;

      id = R.id.viewPagerImages;
      HDViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded, so a wrong root type is
      // reported only for a layout that has all its ids.
      return new TemplateMainSearchBlockBinding((LinearLayout) rootView, btnFavorite,
          btnShowFlatsOnBlock, imgDistanceType, imgFavorite, imgRating, imgSubwayColor, indicator,
          txtBlockName, txtBuilder, txtDeadline, txtMinPrice, txtRating, txtSubwayName,
          txtTotalFlats, viewBlock, viewPagerImages);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
