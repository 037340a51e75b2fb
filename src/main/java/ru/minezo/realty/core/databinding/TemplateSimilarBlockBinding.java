/*
 * Wraps the similar-block card layout, a LinearLayout root, in a holder for thirteen views found
 * by ID plus the root as viewSimplyBlock. Both inflate overloads build the tree from the layout
 * and pass its root to bind. bind checks every required child in a fixed order, stops at the first
 * absent one, and throws with its resource name. Only when all are present does it build the
 * holder. Callers then fill text and images through the public final fields, which never change
 * after construction.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class TemplateSimilarBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageView, not a Button, so any click handling goes on this image view.
   */
  @NonNull
  public final ImageView btnFavorite;

  /**
   * This is a LinearLayout container found by ID. It is distinct from the root, which is exposed
   * as viewSimplyBlock.
   */
  @NonNull
  public final LinearLayout btnShowFlatsOnBlock;

  @NonNull
  public final ImageView imgBlockImage;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgRating;

  @NonNull
  public final ImageView imgSubwayColor;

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
   * This is the same object as the root, not a child view.
   */
  @NonNull
  public final LinearLayout viewSimplyBlock;

  /**
   * The constructor takes its views positionally, and many share a type. Swapping two TextView
   * arguments would still compile but would route the wrong view into a field, so the order must
   * match the call in bind.
   */
  private TemplateSimilarBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFavorite,
      @NonNull LinearLayout btnShowFlatsOnBlock, @NonNull ImageView imgBlockImage,
      @NonNull ImageView imgDistanceType, @NonNull ImageView imgRating,
      @NonNull ImageView imgSubwayColor, @NonNull TextView txtBlockName, @NonNull TextView txtBuilder,
      @NonNull TextView txtDeadline, @NonNull TextView txtMinPrice, @NonNull TextView txtRating,
      @NonNull TextView txtSubwayName, @NonNull TextView txtTotalFlats,
      @NonNull LinearLayout viewSimplyBlock) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnShowFlatsOnBlock = btnShowFlatsOnBlock;
    this.imgBlockImage = imgBlockImage;
    this.imgDistanceType = imgDistanceType;
    this.imgRating = imgRating;
    this.imgSubwayColor = imgSubwayColor;
    this.txtBlockName = txtBlockName;
    this.txtBuilder = txtBuilder;
    this.txtDeadline = txtDeadline;
    this.txtMinPrice = txtMinPrice;
    this.txtRating = txtRating;
    this.txtSubwayName = txtSubwayName;
    this.txtTotalFlats = txtTotalFlats;
    this.viewSimplyBlock = viewSimplyBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSimilarBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and the card is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSimilarBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card's own root. The parent only
    // provides layout parameters until addView, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.template_similar_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSimilarBlockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The checks run btnFavorite, btnShowFlatsOnBlock, imgBlockImage, imgDistanceType,
      // imgRating, imgSubwayColor, then the seven text views in field order. For example, if both
      // imgRating and txtBuilder are missing, imgRating is reported.
      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnShowFlatsOnBlock;
      LinearLayout btnShowFlatsOnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlatsOnBlock == null) {
        break missingId;
      }

      id = R.id.imgBlockImage;
      ImageView imgBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (imgBlockImage == null) {
        break missingId;
      }

      id = R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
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

      // This cast runs only after all thirteen lookups succeed. A root that is not a LinearLayout
      // then fails with ClassCastException.
      LinearLayout viewSimplyBlock = (LinearLayout) rootView;

      // The argument order mirrors the constructor's parameter list exactly, with the root passed
      // both as rootView and as viewSimplyBlock.
      return new TemplateSimilarBlockBinding((LinearLayout) rootView, btnFavorite,
          btnShowFlatsOnBlock, imgBlockImage, imgDistanceType, imgRating, imgSubwayColor,
          txtBlockName, txtBuilder, txtDeadline, txtMinPrice, txtRating, txtSubwayName,
          txtTotalFlats, viewSimplyBlock);
    }
    // id holds whichever lookup broke out. Resolving it with getResourceName gives a readable
    // package:type/name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
