/*
 * Binds the template_flat_list layout, whose root is a LinearLayout holding a reserved-state image
 * and floor and price texts. inflate builds the tree and calls bind. bind finds each child by id,
 * in field order, and builds the binding from them. viewMain is the root itself, cast rather than
 * looked up, so it and getRoot return the same LinearLayout. A missing child makes bind throw a
 * NullPointerException naming that id.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateFlatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReserved;

  @NonNull
  public final TextView txtFloor;

  @NonNull
  public final TextView txtPrice;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout viewMain;

  private TemplateFlatListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgReserved,
      @NonNull TextView txtFloor, @NonNull TextView txtPrice, @NonNull LinearLayout viewMain) {
    this.rootView = rootView;
    this.imgReserved = imgReserved;
    this.txtFloor = txtFloor;
    this.txtPrice = txtPrice;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFlatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFlatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView below, so bind always
    // gets the row's own root. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.template_flat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFlatListBinding bind(@NonNull View rootView) {
    // Last written before the lookup that broke out, so it names the first absent view. Example:
    // imgReserved and txtFloor found, txtPrice missing, so the message gives the txtPrice resource
    // name.
    int id;
    missingId: {
      id = R.id.imgReserved;
      ImageView imgReserved = ViewBindings.findChildViewById(rootView, id);
      if (imgReserved == null) {
        break missingId;
      }

      id = R.id.txtFloor;
      TextView txtFloor = ViewBindings.findChildViewById(rootView, id);
      if (txtFloor == null) {
        break missingId;
      }

      // This id is resolved through ru.minezo.realty.map.R, unlike the other two here. The int only
      // needs to match the id in the layout.
      id = ru.minezo.realty.map.R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // A cast, not a search, because the lookups only reach the root's children. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout viewMain = (LinearLayout) rootView;

      return new TemplateFlatListBinding((LinearLayout) rootView, imgReserved, txtFloor, txtPrice,
          viewMain);
    }
    // Only reached after a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
