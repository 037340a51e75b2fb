/*
 * Binds the view_item_gallery layout, whose root must be a FrameLayout, to its numbered checkbox
 * and image. inflate hands the unattached root to bind, which checks both children and then builds
 * the binding.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.filechooser.R;
import ru.minezo.realty.filechooser.ui.customview.NumberedCheckBoxView;

public final class ViewItemGalleryBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NumberedCheckBoxView checkboxNumbered;

  public final ImageView image;

  private ViewItemGalleryBinding(FrameLayout rootView,
      NumberedCheckBoxView checkboxNumbered, ImageView image) {
    this.rootView = rootView;
    this.checkboxNumbered = checkboxNumbered;
    this.image = image;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewItemGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, so bind sees the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.view_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemGalleryBinding bind(View rootView) {
    int id;
    // The checkbox is checked before the image, so if both are missing the error names
    // checkbox_numbered.
    missingId: {
      id = R.id.checkbox_numbered;
      NumberedCheckBoxView checkboxNumbered = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNumbered == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ViewItemGalleryBinding((FrameLayout) rootView, checkboxNumbered, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the first missing view's resource name, taken from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
