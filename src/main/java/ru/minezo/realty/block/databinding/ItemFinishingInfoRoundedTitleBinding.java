/*
 * Wraps the rounded card title layout, whose root is itself the TextView, so bind has no child
 * views to look up. inflate always ends in bind, which only checks the root for null and casts it
 * to TextView.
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
 * Binding for item_finishing_info_rounded_title; the root is the title text.
 */
public final class ItemFinishingInfoRoundedTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFinishingInfoRoundedTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishingInfoRoundedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishingInfoRoundedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for its layout params but never attaches; attaching here would make
    // inflate return the parent instead of the TextView.
    View root = inflater.inflate(R.layout.item_finishing_info_rounded_title, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishingInfoRoundedTitleBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here with an
    // explicit message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new ItemFinishingInfoRoundedTitleBinding((TextView) rootView);
  }
}
