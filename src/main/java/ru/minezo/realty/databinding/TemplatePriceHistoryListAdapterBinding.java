/*
 * Builds a typed holder for the template_price_history_list_adapter layout. inflate turns the
 * layout into views and passes the root to bind. bind looks up each required child by id and
 * either returns a binding that holds them or throws when one is absent. The one-argument inflate
 * delegates to the three-argument form with no parent and no attaching. Callers read the children
 * straight from the public final fields after a single bind, and reach the root through getRoot.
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

public final class TemplatePriceHistoryListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDifferent;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * returned binding is null.
   */
  private TemplatePriceHistoryListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView txtDate, @NonNull TextView txtDifferent,
      @NonNull TextView txtPrice, @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtDate = txtDate;
    this.txtDifferent = txtDifferent;
    this.txtPrice = txtPrice;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePriceHistoryListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePriceHistoryListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns the layout's own
    // root rather than parent, which bind needs. parent, when given, still supplies layout
    // parameters. Attaching is done separately below. If attachToParent is true and parent is
    // null, addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.template_price_history_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePriceHistoryListAdapterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.imgIcon;
      // Lookups run in the order imgIcon, txtDate, txtDifferent, txtPrice, and this order decides
      // which id the exception names when several children are missing.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDifferent;
      TextView txtDifferent = ViewBindings.findChildViewById(rootView, id);
      if (txtDifferent == null) {
        break missingId;
      }

      // This id comes from ru.minezo.realty.map.R, not this package's R. The lookup matches only
      // the numeric value.
      id = ru.minezo.realty.map.R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // viewMain is the root itself cast to ConstraintLayout, so rootView and viewMain hold the
      // same object. A root of any other type fails here with ClassCastException.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new TemplatePriceHistoryListAdapterBinding((ConstraintLayout) rootView, imgIcon,
          txtDate, txtDifferent, txtPrice, viewMain);
    }
    // Reached only through a break, with id holding the first missing child. For example, if
    // imgIcon is found but txtDate is not, the message names txtDate. getResourceName turns the
    // number into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
