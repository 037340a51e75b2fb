/*
 * Wraps the view_block_similar layout and keeps typed references to its images, text views and
 * inner containers, so callers can fill them without repeated lookups. Both inflate overloads
 * create the view and pass it to bind. bind can also wrap a view that is already inflated. bind
 * resolves each required child by ID and builds the instance only when every child is present.
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * one view tree it was made from. The first absent child stops the lookup with a
 * NullPointerException naming that child, so no partly filled binding is ever returned.
 */
package ru.minezo.realty.block.databinding;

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

import ru.minezo.realty.block.R;

public final class ViewBlockSimilarBinding implements ViewBinding {
  /**
   * Top view of the layout. bind stores the same object in viewSimplyBlock, so both fields point
   * at one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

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

  @NonNull
  public final LinearLayout viewSimplyBlock;

  /**
   * Private, so instances come only from bind, after every child has been found and checked for
   * null.
   */
  private ViewBlockSimilarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFavorite,
      @NonNull LinearLayout btnShowFlatsOnBlock, @NonNull ImageView imgBlockImage,
      @NonNull ImageView imgDistanceType, @NonNull ImageView imgRating,
      @NonNull ImageView imgSubwayColor, @NonNull TextView txtBlockName,
      @NonNull TextView txtBuilder, @NonNull TextView txtDeadline, @NonNull TextView txtMinPrice,
      @NonNull TextView txtRating, @NonNull TextView txtSubwayName, @NonNull TextView txtTotalFlats,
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
  public static ViewBlockSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached and its layout parameters are not tailored
    // to any container. The caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that match
    // that parent while leaving the view detached. Attaching happens on the next lines, and only
    // when requested.
    View root = inflater.inflate(R.layout.view_block_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockSimilarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so after a break id names exactly the child
    // that was missing. Checks run in field order and stop at the first gap. For example, if
    // imgRating and txtBuilder are both absent, the message names imgRating.
    missingId: {
      id = R.id.btnFavorite;
      // findChildViewById searches the views below rootView and yields null when none carries the
      // ID.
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

      // viewSimplyBlock is the root itself rather than a child, so it needs no lookup or null
      // check. The cast throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout viewSimplyBlock = (LinearLayout) rootView;

      return new ViewBlockSimilarBinding((LinearLayout) rootView, btnFavorite, btnShowFlatsOnBlock,
          imgBlockImage, imgDistanceType, imgRating, imgSubwayColor, txtBlockName, txtBuilder,
          txtDeadline, txtMinPrice, txtRating, txtSubwayName, txtTotalFlats, viewSimplyBlock);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
