/*
 * Binds the view_block_best_flat layout: two image views and five text views found under a
 * ConstraintLayout root, plus viewBetterFlat, which is the root itself. The inflate overloads
 * create the view and hand it to bind, and bind can also take a root inflated elsewhere. bind
 * resolves seven ids in a fixed order and throws NullPointerException naming the first missing
 * one, so any binding it returns has every field set.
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

public final class ViewBlockBestFlatBinding implements ViewBinding {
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

  /**
   * Refers to the same view as rootView and getRoot(), not to a separate child.
   */
  @NonNull
  public final ConstraintLayout viewBetterFlat;

  private ViewBlockBestFlatBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewBlockBestFlatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockBestFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the single addView below does it when asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_block_best_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockBestFlatBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // With seven lookups, a layout missing only txtPrice passes the first five checks, leaves at
    // the sixth, and the exception names txtPrice.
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

      // Not looked up: the root is cast directly, which throws ClassCastException if it is not a
      // ConstraintLayout.
      ConstraintLayout viewBetterFlat = (ConstraintLayout) rootView;

      return new ViewBlockBestFlatBinding((ConstraintLayout) rootView, imgFlatPlan,
          imgStatusFavorite, txtApartmentType, txtDeadline, txtDetails, txtPrice, txtTitle,
          viewBetterFlat);
    }
    // The resource name comes from the root's Resources, so the message shows the id's name
    // instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
