/*
 * Binds the template_option_list_element layout, whose root is an OptionButton. The same view is
 * returned by getRoot and exposed as optionElement, so there is no child lookup. bind fails only
 * for a null root or one of a different type.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.R;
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
    // attachToRoot is false here. Attaching happens through parent.addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.template_option_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateOptionListElementBinding bind(@NonNull View rootView) {
    // Explicit null check, since the casts below would accept null silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // optionElement is the root view itself, not a child found by id.
    OptionButton optionElement = (OptionButton) rootView;

    return new TemplateOptionListElementBinding((OptionButton) rootView, optionElement);
  }
}
