/*
 * Wraps the image row layout, whose root is itself the ImageView, so bind has no children to look
 * up. inflate always ends in bind, which only checks the root for null and casts it.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.minezo.realty.block.R;

/**
 * Binding for item_finishing_image; the root is the image itself.
 */
public final class ItemFinishingImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemFinishingImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for its layout params but never attaches; attaching here would make
    // inflate return the parent instead of the ImageView.
    View root = inflater.inflate(R.layout.item_finishing_image, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishingImageBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here with an
    // explicit message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    return new ItemFinishingImageBinding((ImageView) rootView);
  }
}
