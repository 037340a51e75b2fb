/*
 * Holds a typed reference to the single main ImageView of the image-gallery layout, which sits in
 * a FrameLayout root. inflate inflates the layout and calls bind, which locates the image by id
 * among the root's children. If the image is absent, bind throws with the id's resource name.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockImagegalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgMainImage;

  private TemplateBlockImagegalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgMainImage) {
    this.rootView = rootView;
    this.imgMainImage = imgMainImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockImagegalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockImagegalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_block_imagegallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockImagegalleryBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // A miss can only be imgMainImage, the one id tried.
    missingId: {
      id = R.id.imgMainImage;
      ImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new TemplateBlockImagegalleryBinding((FrameLayout) rootView, imgMainImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
