/*
 * Binds an image-gallery layout whose FrameLayout root contains a single image view, exposed as
 * imgMainImage. The inflate overloads build the tree and delegate to bind, which finds that one
 * child by id and throws if it is absent.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class TemplateBlockImagegalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgMainImage;

  /**
   * Private, so an instance exists only after bind has found imgMainImage.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockImagegalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can match it; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.template_block_imagegallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockImagegalleryBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean imgMainImage was not found, so id always names it in
    // the error.
    missingId: {
      id = R.id.imgMainImage;
      ImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainImage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type fails here with ClassCastException.
      return new TemplateBlockImagegalleryBinding((FrameLayout) rootView, imgMainImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
