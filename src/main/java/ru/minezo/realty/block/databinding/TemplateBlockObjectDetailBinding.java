/*
 * Wraps the object-detail layout: a ConstraintLayout root, also exposed as viewMain, holding an
 * image, a description text, a value text and a FrameLayout image container. bind finds the four
 * children by id in the order image, description, value, image container, then reuses the root as
 * viewMain. inflate only inflates the layout, optionally attaches it, and calls bind.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockObjectDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final FrameLayout viewImage;

  /**
   * Refers to the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewMain;

  private TemplateBlockObjectDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImage, @NonNull TextView txtDescription, @NonNull TextView txtValue,
      @NonNull FrameLayout viewImage, @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.imgImage = imgImage;
    this.txtDescription = txtDescription;
    this.txtValue = txtValue;
    this.viewImage = viewImage;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockObjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockObjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_block_object_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockObjectDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // id tracks the current lookup, and if several children are absent only the first in this
    // order is reported. For example, missing both txtValue and viewImage gives a message for
    // txtValue only.
    missingId: {
      id = R.id.imgImage;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewImage;
      FrameLayout viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // viewMain is taken from the root by cast, not by lookup. Because this runs after all four
      // lookups, a wrong root type surfaces as ClassCastException only once every child has been
      // found.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new TemplateBlockObjectDetailBinding((ConstraintLayout) rootView, imgImage,
          txtDescription, txtValue, viewImage, viewMain);
    }
    // Reached only through a break, with id set to the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
