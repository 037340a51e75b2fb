/*
 * Wraps the template_main_search_progress layout, whose root FrameLayout is itself the only
 * exposed view, viewProgressBar. bind does no id lookup, so it can fail only on a null root or one
 * that is not a FrameLayout.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.R;

public final class TemplateMainSearchProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewProgressBar;

  private TemplateMainSearchProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewProgressBar) {
    this.rootView = rootView;
    this.viewProgressBar = viewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMainSearchProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMainSearchProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_main_search_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMainSearchProgressBinding bind(@NonNull View rootView) {
    // Explicit check, because casting null succeeds in Java. Without it, a null root would be
    // stored in the binding unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewProgressBar and the root are the same FrameLayout object.
    FrameLayout viewProgressBar = (FrameLayout) rootView;

    return new TemplateMainSearchProgressBinding((FrameLayout) rootView, viewProgressBar);
  }
}
