/*
 * Wraps the view_finishing_tag_empty layout, which has no child views to bind, so the binding
 * holds only its root. Inflation and bind both lead to the private constructor. bind does no
 * lookups and fails only when given a null view.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.block.R;

public final class ViewFinishingTagEmptyBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any view class without a cast.
   */
  @NonNull
  private final View rootView;

  private ViewFinishingTagEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFinishingTagEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFinishingTagEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_finishing_tag_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFinishingTagEmptyBinding bind(@NonNull View rootView) {
    // The explicit check is needed because, with no child lookups, nothing else would touch
    // rootView before it is stored and a null root would go unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFinishingTagEmptyBinding(rootView);
  }
}
