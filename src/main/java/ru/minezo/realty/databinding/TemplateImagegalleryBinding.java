/*
 * Binds the template_imagegallery layout: a FrameLayout root with a single
 * SubsamplingScaleImageView child. inflate creates the tree and calls bind, which finds the image
 * by id and wraps it, with the root, in the binding. If the image view is absent, bind throws a
 * NullPointerException naming its id.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ru.minezo.realty.R;

public final class TemplateImagegalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imgMainImage;

  private TemplateImagegalleryBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView imgMainImage) {
    this.rootView = rootView;
    this.imgMainImage = imgMainImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateImagegalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateImagegalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned; attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.template_imagegallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateImagegalleryBinding bind(@NonNull View rootView) {
    // Holds the only looked-up id, so a break always reports imgMainImage.
    int id;
    missingId: {
      id = R.id.imgMainImage;
      SubsamplingScaleImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException here.
      return new TemplateImagegalleryBinding((FrameLayout) rootView, imgMainImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
