/*
 * Binds a nearby-place item layout whose ConstraintLayout root doubles as the btnPano field,
 * together with two images and two texts found by id. Both inflate overloads build the tree and
 * hand the root to bind, which also works on an existing view. bind resolves the four children in
 * order and throws on the first one missing. The binding then only holds those references.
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

public final class TemplateBlockNearbyPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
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

  /**
   * Private; only bind constructs instances, after all four lookups succeeded.
   */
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
    // Supplying parent without attaching gives the root layout params for parent; the add itself
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.template_block_nearby_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockNearbyPlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnPano is the root view itself, so it needs no lookup and can never be the missing id.
      // The cast throws ClassCastException at once if the root is not a ConstraintLayout.
      ConstraintLayout btnPano = (ConstraintLayout) rootView;

      // From here on, id tracks the view being looked up, so a break reports the first of the four
      // that is absent.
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
    // Example: if imgDistanceType and imgImage are found but txtDistance is not, the message ends
    // with a name like package:id/txtDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
