/*
 * Binds the template_imagegallery layout, a FrameLayout root with one SubsamplingScaleImageView,
 * to a typed field. inflate creates the tree and passes its root to bind. bind needs only
 * imgMainImage: it throws NullPointerException with the id's resource name if the view is absent,
 * and otherwise wraps the cast root and the image view.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ru.minezo.realty.core.R;

public final class TemplateImagegalleryBinding implements ViewBinding {
  /**
   * Private; only getRoot exposes it.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateImagegalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, since attachToRoot is false. Attaching happens by
    // addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.template_imagegallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateImagegalleryBinding bind(@NonNull View rootView) {
    // With a single view to find, a plain if replaces the labeled-block pattern; id is kept in a
    // variable for the error message.
    int id = R.id.imgMainImage;
    SubsamplingScaleImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
    if (imgMainImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after the image view was
    // found.
    return new TemplateImagegalleryBinding((FrameLayout) rootView, imgMainImage);
  }
}
