/*
 * Binds the map image layout: a ConstraintLayout root holding a map image and a marker image.
 * inflate builds the layout and delegates to bind. bind requires both images, reuses the root as
 * mainView, and otherwise throws naming the first missing id.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateMapImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView imgMarker;

  /**
   * Same object as rootView, so mainView and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout mainView;

  private TemplateMapImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMap,
      @NonNull ImageView imgMarker, @NonNull ConstraintLayout mainView) {
    this.rootView = rootView;
    this.imgMap = imgMap;
    this.imgMarker = imgMarker;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMapImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMapImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. Attaching happens in the check below and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.template_map_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMapImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imgMap is searched before imgMarker, so when both are missing only imgMap is named in the
    // exception.
    missingId: {
      id = R.id.imgMap;
      ImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.imgMarker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another type throws ClassCastException here.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      return new TemplateMapImageBinding((ConstraintLayout) rootView, imgMap, imgMarker, mainView);
    }
    // Runs only after a break, using the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
