/*
 * Wraps the template_main_search_progress layout, whose root FrameLayout is the only view it
 * exposes, held both as rootView and as viewProgressBar. bind performs no id lookups. Its only
 * possible failures are a null root or a root of another type.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.core.R;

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
    // @NonNull is not enforced at runtime, so this check turns a null root into a
    // NullPointerException named rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The progress view is the root itself. The cast throws ClassCastException if the layout root
    // is not a FrameLayout.
    FrameLayout viewProgressBar = (FrameLayout) rootView;

    return new TemplateMainSearchProgressBinding((FrameLayout) rootView, viewProgressBar);
  }
}
