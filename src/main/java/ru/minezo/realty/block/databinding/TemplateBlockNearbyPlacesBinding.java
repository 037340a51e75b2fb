/*
 * Holds references into the nearby-place item layout: the root ConstraintLayout, which is also
 * exposed as btnPano, plus a distance-type icon, an image, a distance text and a name text.
 * inflate inflates the layout and passes its root to bind. bind takes btnPano straight from the
 * root and finds the other four views by id among the root's children. It throws with the name of
 * the first id not found.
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

public final class TemplateBlockNearbyPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, not a separate child, so listeners or state set on
   * it apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout btnPano;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtName;

  private TemplateBlockNearbyPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnPano, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgImage, @NonNull TextView txtDistance, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnPano = btnPano;
    this.imgDistanceType = imgDistanceType;
    this.imgImage = imgImage;
    this.txtDistance = txtDistance;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_block_nearby_places, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockNearbyPlacesBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    missingId: {
      // btnPano is taken by casting the root rather than by id lookup, so it can never cause a
      // break. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // lookup runs.
      ConstraintLayout btnPano = (ConstraintLayout) rootView;

      // From here on, each lookup sets id first. A failure at txtDistance, for example, leaves id
      // equal to R.id.txtDistance for the message.
      id = R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = R.id.imgImage;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new TemplateBlockNearbyPlacesBinding((ConstraintLayout) rootView, btnPano,
          imgDistanceType, imgImage, txtDistance, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
