/*
 * Binds the template_option_list_element layout, whose root is a single OptionButton that getRoot
 * returns and that is also held as optionElement. bind only null-checks and casts, so it has no
 * child lookups that could fail.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.OptionButton;

public final class TemplateOptionListElementBinding implements ViewBinding {
  @NonNull
  private final OptionButton rootView;

  @NonNull
  public final OptionButton optionElement;

  private TemplateOptionListElementBinding(@NonNull OptionButton rootView,
      @NonNull OptionButton optionElement) {
    this.rootView = rootView;
    this.optionElement = optionElement;
  }

  @Override
  @NonNull
  public OptionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateOptionListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateOptionListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachment is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.template_option_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateOptionListElementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The option element is the root itself, so rootView and optionElement refer to the same
    // OptionButton. Any other root type throws ClassCastException.
    OptionButton optionElement = (OptionButton) rootView;

    return new TemplateOptionListElementBinding((OptionButton) rootView, optionElement);
  }
}
