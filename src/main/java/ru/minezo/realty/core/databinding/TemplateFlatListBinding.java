/*
 * Binds the template_flat_list layout, whose root is a LinearLayout, to typed fields for an
 * ImageView and two TextViews. inflate produces the tree and passes its root to bind. bind looks
 * up imgReserved, txtFloor and txtPrice in that order, and stops at the first one absent by
 * throwing NullPointerException with that id's resource name. viewMain is the root itself, the
 * same object getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class TemplateFlatListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot's covariant return gives callers LinearLayout methods
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReserved;

  @NonNull
  public final TextView txtFloor;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final LinearLayout viewMain;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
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

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static TemplateFlatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFlatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root, not parent. The optional attach
    // follows and requires parent to be non-null.
    View root = inflater.inflate(R.layout.template_flat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFlatListBinding bind(@NonNull View rootView) {
    // Tracks the id being tried; if imgReserved and txtFloor are found but txtPrice is not, the
    // break leaves id at R.id.txtPrice and the message names it.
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

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Cast of the root, not a lookup; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout viewMain = (LinearLayout) rootView;

      return new TemplateFlatListBinding((LinearLayout) rootView, imgReserved, txtFloor, txtPrice,
          viewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
