/*
 * Binds the subway line layout, whose only bound view is its LinearLayout root. bind does no child
 * lookups: it checks rootView for null, then stores the root as both rootView and container.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.block.R;

public final class TemplateSubwayLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so container and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout container;

  private TemplateSubwayLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSubwayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSubwayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.template_subway_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSubwayLineBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id case, so a null root is the only failure
    // checked. It throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout container = (LinearLayout) rootView;

    return new TemplateSubwayLineBinding((LinearLayout) rootView, container);
  }
}
