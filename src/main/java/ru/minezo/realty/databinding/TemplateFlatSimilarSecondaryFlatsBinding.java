/*
 * Binds the template_flat_similar_secondary_flats card, which has five images and five texts under
 * a ConstraintLayout root, including subway and distance views. inflate builds the tree and hands
 * the root to bind. bind finds the ten children by id, in field order, and returns a binding only
 * when all of them exist. viewFlat and rootView are filled from one cast of the root, so they
 * refer to the same view. The first missing child ends bind with a NullPointerException naming its
 * id.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateFlatSimilarSecondaryFlatsBinding implements ViewBinding {
  /**
   * Returned by getRoot; viewFlat is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgFinishing;

  @NonNull
  public final ImageView imgPlan;

  @NonNull
  public final ImageView imgSubwayColor;

  @NonNull
  public final TextView txtFlatType;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSubInfo;

  @NonNull
  public final TextView txtSubwayName;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout viewFlat;

  private TemplateFlatSimilarSecondaryFlatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgFinishing, @NonNull ImageView imgPlan,
      @NonNull ImageView imgSubwayColor, @NonNull TextView txtFlatType,
      @NonNull TextView txtInfo, @NonNull TextView txtPrice, @NonNull TextView txtSubInfo,
      @NonNull TextView txtSubwayName, @NonNull ConstraintLayout viewFlat) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgDistanceType = imgDistanceType;
    this.imgFinishing = imgFinishing;
    this.imgPlan = imgPlan;
    this.imgSubwayColor = imgSubwayColor;
    this.txtFlatType = txtFlatType;
    this.txtInfo = txtInfo;
    this.txtPrice = txtPrice;
    this.txtSubInfo = txtSubInfo;
    this.txtSubwayName = txtSubwayName;
    this.viewFlat = viewFlat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFlatSimilarSecondaryFlatsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFlatSimilarSecondaryFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this card's root, and the parent only supplies
    // layout params. Attaching is done separately below; that step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_flat_similar_secondary_flats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFlatSimilarSecondaryFlatsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing. Example:
    // btnFavorite found, imgDistanceType absent, so the error reports the chats-module id and the
    // eight later lookups never run.
    int id;
    missingId: {
      // Ids here come from three R classes: this package, ru.minezo.realty.map and
      // ru.minezo.realty.chats. Each int only has to equal the id the inflated layout assigns.
      id = ru.minezo.realty.map.R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // This id comes from ru.minezo.realty.chats.R, as do imgSubwayColor and txtSubwayName below.
      id = ru.minezo.realty.chats.R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = R.id.imgFinishing;
      ImageView imgFinishing = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishing == null) {
        break missingId;
      }

      id = R.id.imgPlan;
      ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgSubwayColor;
      ImageView imgSubwayColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayColor == null) {
        break missingId;
      }

      id = R.id.txtFlatType;
      TextView txtFlatType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatType == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSubInfo;
      TextView txtSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubInfo == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      // The root is cast because the lookups only cover its children; a root of another type
      // throws ClassCastException instead of the missing-id error.
      ConstraintLayout viewFlat = (ConstraintLayout) rootView;

      return new TemplateFlatSimilarSecondaryFlatsBinding((ConstraintLayout) rootView, btnFavorite,
          imgDistanceType, imgFinishing, imgPlan, imgSubwayColor, txtFlatType, txtInfo, txtPrice,
          txtSubInfo, txtSubwayName, viewFlat);
    }
    // id is the failed lookup's id, which getResourceName turns into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
