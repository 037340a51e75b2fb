/*
 * Exposes the min-price layout, whose root is itself a TextView, both through getRoot and as
 * price. There are no child lookups; bind only checks the root for null and casts it.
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

public final class TemplateBlockMinPriceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView price;

  private TemplateBlockMinPriceBinding(@NonNull TextView rootView, @NonNull TextView price) {
    this.rootView = rootView;
    this.price = price;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockMinPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockMinPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_block_min_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockMinPriceBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; the cast below would let null pass through
    // into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // price is the same object as the root, so changes made through either field affect one view.
    // A root of another type throws ClassCastException.
    TextView price = (TextView) rootView;

    return new TemplateBlockMinPriceBinding((TextView) rootView, price);
  }
}
