/*
 * Wraps the price-history list item layout in a holder with one typed field per required view.
 * Callers then skip repeated view lookups. Both inflate overloads build the view tree from the
 * layout and pass its root to bind. bind finds each required child, throws a named-ID exception if
 * one is absent, and otherwise returns a holder whose fields never change. The top-level
 * ConstraintLayout is returned by getRoot and is also exposed as viewMain.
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

  /**
   * This is the same object as the root, not a child found by ID, so it is never the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout viewMain;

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
    // Passes a null parent, so the root's layout parameters are not fitted to any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePriceHistoryListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the item's own root and not
    // the parent, which bind needs. The parent only supplies layout parameters until addView
    // attaches the root by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.template_price_history_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePriceHistoryListAdapterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imgIcon;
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

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout. A layout whose top element has another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new TemplatePriceHistoryListAdapterBinding((ConstraintLayout) rootView, imgIcon,
          txtDate, txtDifferent, txtPrice, viewMain);
    }
    // Reached only through a break, with id holding the first absent view's ID. For example, if
    // txtDate and txtPrice are both missing, txtDate is reported because it is checked earlier.
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
