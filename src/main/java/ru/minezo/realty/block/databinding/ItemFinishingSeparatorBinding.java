/*
 * Wraps the separator row layout and keeps only its root as a plain View, so any root type is
 * accepted. inflate always ends in bind, which checks only that the root is not null.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.minezo.realty.block.R;

/**
 * Binding for item_finishing_separator; the root is the spacer.
 */
public final class ItemFinishingSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemFinishingSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishingSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishingSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for its layout params but never attaches; attaching here would make
    // inflate return the parent instead of the spacer.
    View root = inflater.inflate(R.layout.item_finishing_separator, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishingSeparatorBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here with an
    // explicit message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to View always succeeds, so this bind cannot throw ClassCastException.
    return new ItemFinishingSeparatorBinding((View) rootView);
  }
}
