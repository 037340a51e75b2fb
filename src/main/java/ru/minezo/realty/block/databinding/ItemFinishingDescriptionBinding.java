/*
 * Wraps the description row layout, whose root is itself the TextView, so there are no children to
 * look up. inflate always ends in bind, and bind only checks the root for null and casts it.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.minezo.realty.block.R;

/**
 * Binding for item_finishing_description; the root is the text.
 */
public final class ItemFinishingDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFinishingDescriptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishingDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishingDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for its layout params but never attaches; attaching here would make
    // inflate return the parent instead of the TextView.
    View root = inflater.inflate(R.layout.item_finishing_description, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishingDescriptionBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here with an
    // explicit message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new ItemFinishingDescriptionBinding((TextView) rootView);
  }
}
