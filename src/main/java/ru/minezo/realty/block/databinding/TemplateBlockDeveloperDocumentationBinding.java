/*
 * Wraps the template_block_developer_documentation layout, a ConstraintLayout that holds a
 * CircleImageView and a title TextView. The inflate overloads load the layout and delegate to
 * bind. bind searches for image and then title, and throws on the first one it cannot find. The
 * result gives typed access to both views, and getRoot returns the container.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.minezo.realty.block.R;

public final class TemplateBlockDeveloperDocumentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView title;

  private TemplateBlockDeveloperDocumentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockDeveloperDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockDeveloperDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout rather than parent, while still taking
    // layout params from parent. Setting attachToParent to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.template_block_developer_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockDeveloperDocumentationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break names the first missing view. If image is
    // absent, title is never searched and the message names R.id.image.
    missingId: {
      id = R.id.image;
      // The element with this ID has to be a CircleImageView from the de.hdodenhof circleimageview
      // library, or a subclass of it, to match the field's type.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new TemplateBlockDeveloperDocumentationBinding((ConstraintLayout) rootView, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
