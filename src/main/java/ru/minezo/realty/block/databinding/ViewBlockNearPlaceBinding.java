/*
 * Binds the view_block_near_place layout's two image views and two text views to typed final
 * fields under a ConstraintLayout root. The inflate overloads inflate the layout and then call
 * bind, and bind can also take a root inflated elsewhere. bind checks the four ids in a fixed
 * order and throws NullPointerException naming the first one that is missing, so a returned
 * binding never has a null field.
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

public final class ViewBlockNearPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtName;

  private ViewBlockNearPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDistanceType, @NonNull ImageView imgImage,
      @NonNull TextView txtDistance, @NonNull TextView txtName) {
    this.rootView = rootView;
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
  public static ViewBlockNearPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockNearPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation; the view is added to it
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_block_near_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockNearPlaceBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Order is imgDistanceType, imgImage, txtDistance, txtName; if imgImage and txtName are both
    // absent, the block is left at the second check and only imgImage is named.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewBlockNearPlaceBinding((ConstraintLayout) rootView, imgDistanceType, imgImage,
          txtDistance, txtName);
    }
    // id still holds the id whose lookup returned null, and getResourceName gives its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
