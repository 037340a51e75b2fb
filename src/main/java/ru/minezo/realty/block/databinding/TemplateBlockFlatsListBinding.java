/*
 * Wraps the template_block_flats_list layout, a LinearLayout root holding eight required views:
 * three ImageViews, four TextViews and a ConstraintLayout. The inflate overloads load the layout
 * and pass the root to bind. bind finds each child by ID in a fixed order, throws on the first one
 * missing, and otherwise builds the instance with all eight as public fields. The class keeps no
 * state beyond these final references, so binding the same root twice yields two wrappers over the
 * same views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockFlatsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView imgPlan;

  @NonNull
  public final ImageView imgSecondary;

  @NonNull
  public final TextView txtFirstLine;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceHistory;

  @NonNull
  public final TextView txtSecondLine;

  @NonNull
  public final ConstraintLayout viewMain;

  private TemplateBlockFlatsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ImageView imgPlan, @NonNull ImageView imgSecondary,
      @NonNull TextView txtFirstLine, @NonNull TextView txtPrice, @NonNull TextView txtPriceHistory,
      @NonNull TextView txtSecondLine, @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgPlan = imgPlan;
    this.imgSecondary = imgSecondary;
    this.txtFirstLine = txtFirstLine;
    this.txtPrice = txtPrice;
    this.txtPriceHistory = txtPriceHistory;
    this.txtSecondLine = txtSecondLine;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockFlatsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the root LinearLayout are not applied. The
    // caller has to set the sizing when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockFlatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the LinearLayout root rather than parent, while parent
    // still shapes the layout params. attachToParent set to true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.template_block_flats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockFlatsListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so the code after the block reports the exact view
    // that was missing. The checks run from btnFavorite to viewMain. If btnFavorite, imgPlan and
    // imgSecondary exist but txtFirstLine does not, the message names R.id.txtFirstLine and the
    // remaining four IDs are never searched.
    missingId: {
      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imgPlan;
      ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      id = R.id.imgSecondary;
      ImageView imgSecondary = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondary == null) {
        break missingId;
      }

      id = R.id.txtFirstLine;
      TextView txtFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstLine == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceHistory;
      TextView txtPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceHistory == null) {
        break missingId;
      }

      id = R.id.txtSecondLine;
      TextView txtSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondLine == null) {
        break missingId;
      }

      id = R.id.viewMain;
      // viewMain is a ConstraintLayout nested under the LinearLayout root. The element with this
      // ID has to be a ConstraintLayout or a subclass of it.
      ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TemplateBlockFlatsListBinding((LinearLayout) rootView, btnFavorite, imgPlan,
          imgSecondary, txtFirstLine, txtPrice, txtPriceHistory, txtSecondLine, viewMain);
    }
    // getResourceName resolves the numeric ID into its full resource name for the message. It
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
