/*
 * Binds the template_flat_similar_flats card: three images (favorite, finishing, plan) and four
 * texts under a ConstraintLayout root. Either inflate overload creates the tree and passes its
 * root to bind. bind looks up seven children by id, in field order, stopping at the first that is
 * absent. Once all seven are found it passes them, with the root cast twice (as rootView and as
 * viewFlat), to the private constructor. Callers get one binding whose final fields stay tied to
 * that tree.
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

public final class TemplateFlatSimilarFlatsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in viewFlat.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView imgFinishing;

  @NonNull
  public final ImageView imgPlan;

  @NonNull
  public final TextView txtFlatType;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSubInfo;

  /**
   * Not a child lookup: the root cast to ConstraintLayout, identical to rootView.
   */
  @NonNull
  public final ConstraintLayout viewFlat;

  private TemplateFlatSimilarFlatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ImageView imgFinishing,
      @NonNull ImageView imgPlan, @NonNull TextView txtFlatType,
      @NonNull TextView txtInfo, @NonNull TextView txtPrice, @NonNull TextView txtSubInfo,
      @NonNull ConstraintLayout viewFlat) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgFinishing = imgFinishing;
    this.imgPlan = imgPlan;
    this.txtFlatType = txtFlatType;
    this.txtInfo = txtInfo;
    this.txtPrice = txtPrice;
    this.txtSubInfo = txtSubInfo;
    this.viewFlat = viewFlat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFlatSimilarFlatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFlatSimilarFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the card root, not the parent; the parent only
    // shapes layout params. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.template_flat_similar_flats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFlatSimilarFlatsBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it holds the failing id. Example: btnFavorite,
    // imgFinishing and imgPlan found, txtFlatType missing, so the error names txtFlatType and the
    // later views are never searched.
    int id;
    missingId: {
      // btnFavorite and txtPrice take their ids from ru.minezo.realty.map.R, and the rest come from
      // this package's R. Each only has to equal the id in the inflated layout.
      id = ru.minezo.realty.map.R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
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

      // findChildViewById searches below the root, so the root is cast instead. A root that is not
      // a ConstraintLayout throws ClassCastException here, not the missing-id exception.
      ConstraintLayout viewFlat = (ConstraintLayout) rootView;

      return new TemplateFlatSimilarFlatsBinding((ConstraintLayout) rootView, btnFavorite,
          imgFinishing, imgPlan, txtFlatType, txtInfo, txtPrice, txtSubInfo, viewFlat);
    }
    // getResourceName converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
