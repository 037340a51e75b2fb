/*
 * Binds the template_hdimagegallery layout to typed fields: a root of the app's HDFrameLayout type
 * holding an HDImageView and a FlowLayout. inflate creates the tree and forwards its root to bind.
 * bind finds imgMainImage and then tagGroup, and throws NullPointerException naming the first
 * missing one. Unlike bindings that mirror the root into a public field, the root here is
 * reachable only through getRoot.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.HDFrameLayout;
import ru.minezo.realty.core.customview.HDImageView;

public final class TemplateHdimagegalleryBinding implements ViewBinding {
  /**
   * Has no public alias; getRoot returns it typed as HDFrameLayout.
   */
  @NonNull
  private final HDFrameLayout rootView;

  @NonNull
  public final HDImageView imgMainImage;

  @NonNull
  public final FlowLayout tagGroup;

  private TemplateHdimagegalleryBinding(@NonNull HDFrameLayout rootView,
      @NonNull HDImageView imgMainImage, @NonNull FlowLayout tagGroup) {
    this.rootView = rootView;
    this.imgMainImage = imgMainImage;
    this.tagGroup = tagGroup;
  }

  @Override
  @NonNull
  public HDFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateHdimagegalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateHdimagegalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. When attachToParent is true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.template_hdimagegallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateHdimagegalleryBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so a missing tagGroup leaves R.id.tagGroup here for the message.
    int id;
    missingId: {
      id = R.id.imgMainImage;
      HDImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainImage == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not an HDFrameLayout fails with
      // ClassCastException only after both children are found.
      return new TemplateHdimagegalleryBinding((HDFrameLayout) rootView, imgMainImage, tagGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
