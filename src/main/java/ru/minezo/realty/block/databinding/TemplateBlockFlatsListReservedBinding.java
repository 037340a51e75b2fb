/*
 * Wraps the template_block_flats_list_reserved layout, a LinearLayout root with ten required
 * views. These are the same eight IDs that TemplateBlockFlatsListBinding checks, plus imgLocked
 * and txtTag. The inflate overloads load the layout and delegate to bind, which searches the IDs
 * in a fixed order and throws on the first one absent. A successful bind exposes every view as a
 * public final field, and getRoot returns the root LinearLayout.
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

public final class TemplateBlockFlatsListReservedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView imgLocked;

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
  public final TextView txtTag;

  @NonNull
  public final ConstraintLayout viewMain;

  private TemplateBlockFlatsListReservedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ImageView imgLocked, @NonNull ImageView imgPlan,
      @NonNull ImageView imgSecondary, @NonNull TextView txtFirstLine, @NonNull TextView txtPrice,
      @NonNull TextView txtPriceHistory, @NonNull TextView txtSecondLine, @NonNull TextView txtTag,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgLocked = imgLocked;
    this.imgPlan = imgPlan;
    this.imgSecondary = imgSecondary;
    this.txtFirstLine = txtFirstLine;
    this.txtPrice = txtPrice;
    this.txtPriceHistory = txtPriceHistory;
    this.txtSecondLine = txtSecondLine;
    this.txtTag = txtTag;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockFlatsListReservedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params set on the root LinearLayout are dropped. The caller must
    // size the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockFlatsListReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the inflated LinearLayout instead of parent, which bind depends on.
    // parent still provides the layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.template_block_flats_list_reserved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockFlatsListReservedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being searched, so a break leaves it naming the first view not
    // found. The order is btnFavorite, imgLocked, imgPlan, imgSecondary, txtFirstLine, txtPrice,
    // txtPriceHistory, txtSecondLine, txtTag, viewMain. If all are found except txtTag, the
    // message names R.id.txtTag and viewMain is never looked up.
    missingId: {
      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imgLocked;
      // imgLocked has to be present too. A layout that lacks it fails here, even if every ID
      // shared with the unreserved list layout exists.
      ImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgLocked == null) {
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

      id = R.id.txtTag;
      // txtTag is the second view that only this binding requires. Its ID is checked before
      // viewMain.
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.viewMain;
      ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new TemplateBlockFlatsListReservedBinding((LinearLayout) rootView, btnFavorite,
          imgLocked, imgPlan, imgSecondary, txtFirstLine, txtPrice, txtPriceHistory, txtSecondLine,
          txtTag, viewMain);
    }
    // Runs only after a break. The resolved resource name is added to the NullPointerException
    // message, and an unresolvable ID throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
