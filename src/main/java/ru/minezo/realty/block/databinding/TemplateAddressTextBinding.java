/*
 * Wraps a layout whose root is itself a TextView. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing view to bind; both paths end in bind, which exposes
 * that one view as both the root and txtAddress.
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

public final class TemplateAddressTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtAddress;

  private TemplateAddressTextBinding(@NonNull TextView rootView, @NonNull TextView txtAddress) {
    this.rootView = rootView;
    this.txtAddress = txtAddress;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateAddressTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateAddressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout parameters without
    // being attached. Adding the view by hand keeps the inflated view, not the parent, as the
    // value handed to bind. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.template_address_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateAddressTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the address text is the root, so both fields refer to one
    // object. A root of another class fails here with ClassCastException.
    TextView txtAddress = (TextView) rootView;

    return new TemplateAddressTextBinding((TextView) rootView, txtAddress);
  }
}
