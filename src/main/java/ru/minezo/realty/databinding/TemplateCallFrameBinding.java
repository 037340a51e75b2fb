/*
 * Wraps the template_call_frame layout, whose root is a single HDFrameLayout, in a binding object:
 * inflate builds the view tree and hands it to bind, which checks the root for null, casts it, and
 * stores it as both the root and viewBlockCall.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.HDFrameLayout;

public final class TemplateCallFrameBinding implements ViewBinding {
  @NonNull
  private final HDFrameLayout rootView;

  @NonNull
  public final HDFrameLayout viewBlockCall;

  private TemplateCallFrameBinding(@NonNull HDFrameLayout rootView,
      @NonNull HDFrameLayout viewBlockCall) {
    this.rootView = rootView;
    this.viewBlockCall = viewBlockCall;
  }

  @Override
  @NonNull
  public HDFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCallFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCallFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets parent supply layout params; the
    // view is added by hand next, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.template_call_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCallFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is viewBlockCall, so both fields hold the same object; a root of another
    // class fails here with ClassCastException.
    HDFrameLayout viewBlockCall = (HDFrameLayout) rootView;

    return new TemplateCallFrameBinding((HDFrameLayout) rootView, viewBlockCall);
  }
}
