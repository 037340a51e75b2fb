/*
 * Wraps the bottom row layout and keeps only its root, typed as a plain View, so any root view
 * type is accepted. inflate always ends in bind, which checks only that the root is not null.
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
 * Binding for item_finishing_info_rounded_bottom; the root is the whole row.
 */
public final class ItemFinishingInfoRoundedBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemFinishingInfoRoundedBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishingInfoRoundedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishingInfoRoundedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for its layout params but never attaches; attaching here would make
    // inflate return the parent instead of the row.
    View root = inflater.inflate(R.layout.item_finishing_info_rounded_bottom, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishingInfoRoundedBottomBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here with an
    // explicit message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to View always succeeds, so unlike the TextView bindings this bind cannot throw
    // ClassCastException.
    return new ItemFinishingInfoRoundedBottomBinding((View) rootView);
  }
}
