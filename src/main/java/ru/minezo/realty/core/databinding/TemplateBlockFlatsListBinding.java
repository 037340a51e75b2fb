/*
 * Wraps the view tree of one list-item layout and exposes eight of its child views as public final
 * fields, so callers reach them without repeated id lookups. Both inflate overloads build the tree
 * from the layout resource and pass its root to bind. bind finds each required child by id in a
 * fixed order and throws if one is absent. bind can also be called directly on a view inflated
 * elsewhere. An instance only holds references and never changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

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

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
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
    // With no parent, the root gets no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockFlatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params that suit
    // parent while leaving the add to the explicit step below.
    View root = inflater.inflate(R.layout.template_block_flats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockFlatsListBinding bind(@NonNull View rootView) {
    // id always holds the id being tried, so a break out of the labeled block reports exactly the
    // first view not found; ids after it are never looked up.
    int id;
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
      ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      return new TemplateBlockFlatsListBinding((LinearLayout) rootView, btnFavorite, imgPlan,
          imgSecondary, txtFirstLine, txtPrice, txtPriceHistory, txtSecondLine, viewMain);
    }
    // Example: if btnFavorite is found but imgPlan is not, id is the imgPlan id here, and the
    // exception message ends with a resource name of the form package:id/imgPlan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
