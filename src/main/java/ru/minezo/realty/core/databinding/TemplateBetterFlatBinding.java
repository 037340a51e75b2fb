/*
 * Wraps the flat-card template, a ConstraintLayout holding a plan image, a favourite-status image
 * and five text views, and exposes them as typed fields. inflate inflates the template and passes
 * its root to bind. bind finds the seven children by id in order, throwing for the first missing
 * one, then takes viewBetterFlat from the root itself. The root therefore appears twice in a built
 * instance: as getRoot() and as viewBetterFlat.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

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
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBetterFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView afterwards, so a true attachToParent with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.template_better_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBetterFlatBinding bind(@NonNull View rootView) {
    // id holds the current lookup; a break leaves it on the first child that was not found, e.g.
    // txtDetails if that is the first gap, and skips txtPrice and txtTitle.
    int id;
    missingId: {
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

      // viewBetterFlat is the root cast to ConstraintLayout, not a looked-up child, so it can
      // never be reported missing; the cast throws ClassCastException for any other root type.
      ConstraintLayout viewBetterFlat = (ConstraintLayout) rootView;

      // Reached only after all seven lookups succeed; the root and viewBetterFlat are the same
      // object.
      return new TemplateBetterFlatBinding((ConstraintLayout) rootView, imgFlatPlan,
          imgStatusFavorite, txtApartmentType, txtDeadline, txtDetails, txtPrice, txtTitle,
          viewBetterFlat);
    }
    // The thrown message names the missing child's resource, not its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
