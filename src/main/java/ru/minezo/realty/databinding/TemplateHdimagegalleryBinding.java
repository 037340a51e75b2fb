/*
 * Binds the template_hdimagegallery layout: an HDFrameLayout root with an HDImageView and a
 * FlowLayout under it. inflate creates the tree and calls bind. bind looks up both children by id
 * and builds the binding, casting the root to HDFrameLayout in the constructor call. Unlike the
 * other bindings here, there is no field for the root besides rootView.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.HDFrameLayout;
import ru.minezo.realty.core.customview.HDImageView;

public final class TemplateHdimagegalleryBinding implements ViewBinding {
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
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateHdimagegalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; attachToRoot false keeps the returned view
    // this layout's root. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.template_hdimagegallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateHdimagegalleryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the missing view's id here. If imgMainImage is
    // absent, the error names it and tagGroup is not searched.
    int id;
    missingId: {
      id = R.id.imgMainImage;
      HDImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainImage == null) {
        break missingId;
      }

      // This id is taken from ru.minezo.realty.map.R and only has to match the id in the layout.
      id = ru.minezo.realty.map.R.id.tagGroup;
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not an HDFrameLayout
      // gives ClassCastException rather than the missing-id message.
      return new TemplateHdimagegalleryBinding((HDFrameLayout) rootView, imgMainImage, tagGroup);
    }
    // Only reached through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
