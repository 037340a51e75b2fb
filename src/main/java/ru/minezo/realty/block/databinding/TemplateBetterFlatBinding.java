/*
 * Binds the better-flat template: seven child views are found by id under a ConstraintLayout root,
 * and that root is exposed again as viewBetterFlat. The inflate overloads read
 * R.layout.template_better_flat, optionally attach the result to a parent, and delegate to bind.
 * bind returns a complete binding or throws NullPointerException naming the first missing view.
 */
package ru.minezo.realty.block.databinding;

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

import ru.minezo.realty.block.R;

public final class TemplateBetterFlatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFlatPlan;

  @NonNull
  public final ImageView imgStatusFavorite;

  @NonNull
  public final TextView txtApartmentType;

  @NonNull
  public final TextView txtDeadline;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ConstraintLayout viewBetterFlat;

  /**
   * Private, so each instance comes from bind with every reference already checked.
   */
  private TemplateBetterFlatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFlatPlan, @NonNull ImageView imgStatusFavorite,
      @NonNull TextView txtApartmentType, @NonNull TextView txtDeadline,
      @NonNull TextView txtDetails, @NonNull TextView txtPrice, @NonNull TextView txtTitle,
      @NonNull ConstraintLayout viewBetterFlat) {
    this.rootView = rootView;
    this.imgFlatPlan = imgFlatPlan;
    this.imgStatusFavorite = imgStatusFavorite;
    this.txtApartmentType = txtApartmentType;
    this.txtDeadline = txtDeadline;
    this.txtDetails = txtDetails;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
    this.viewBetterFlat = viewBetterFlat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBetterFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBetterFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens in the next step, so
    // bind gets the inflated root and not the parent. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.template_better_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBetterFlatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below the block.
    int id;
    missingId: {
      // Lookups run in a fixed order, and that order decides which id is reported. For example, if
      // both txtDeadline and txtPrice are absent, only txtDeadline appears in the message, because
      // the break happens at the fourth lookup.
      id = R.id.imgFlatPlan;
      ImageView imgFlatPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgFlatPlan == null) {
        break missingId;
      }

      id = R.id.imgStatusFavorite;
      ImageView imgStatusFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusFavorite == null) {
        break missingId;
      }

      id = R.id.txtApartmentType;
      TextView txtApartmentType = ViewBindings.findChildViewById(rootView, id);
      if (txtApartmentType == null) {
        break missingId;
      }

      id = R.id.txtDeadline;
      TextView txtDeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtDeadline == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // viewBetterFlat is not searched for: it is the root cast to its type, so it is the same
      // object returned by getRoot.
      ConstraintLayout viewBetterFlat = (ConstraintLayout) rootView;

      return new TemplateBetterFlatBinding((ConstraintLayout) rootView, imgFlatPlan,
          imgStatusFavorite, txtApartmentType, txtDeadline, txtDetails, txtPrice, txtTitle,
          viewBetterFlat);
    }
    // id still holds the value set just before the failed lookup, and getResourceName converts it
    // to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
