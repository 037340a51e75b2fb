/*
 * Wraps one inflated listing-row layout and keeps typed references to its children: a favorite
 * button, plan and secondary images, price and price-history texts, two text lines, a tag label
 * and a main ConstraintLayout. Callers either use inflate, which inflates the layout and passes
 * the root to bind, or call bind on a view they already have. bind looks up every child by id in a
 * fixed order. It either builds the holder or throws with the name of the first id it cannot find.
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

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the
 * LinearLayout the layout was inflated into.
 */
public final class TemplateBlockFlatsListWithTagBinding implements ViewBinding {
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
  public final TextView txtTag;

  @NonNull
  public final ConstraintLayout viewMain;

  private TemplateBlockFlatsListWithTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ImageView imgPlan, @NonNull ImageView imgSecondary,
      @NonNull TextView txtFirstLine, @NonNull TextView txtPrice, @NonNull TextView txtPriceHistory,
      @NonNull TextView txtSecondLine, @NonNull TextView txtTag,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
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

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static TemplateBlockFlatsListWithTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockFlatsListWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, and passing false here makes the returned view the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.template_block_flats_list_with_tag, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockFlatsListWithTagBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // Lookups stop at the first miss: with imgPlan absent, btnFavorite is found, id becomes
    // R.id.imgPlan, and the break skips the remaining seven.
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

      id = R.id.txtTag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.viewMain;
      ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new TemplateBlockFlatsListWithTagBinding((LinearLayout) rootView, btnFavorite,
          imgPlan, imgSecondary, txtFirstLine, txtPrice, txtPriceHistory, txtSecondLine, txtTag,
          viewMain);
    }
    // getResourceName turns the numeric id into its full resource name, whose entry part is for
    // example id/imgPlan, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
