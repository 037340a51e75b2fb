/*
 * Binds a call-frame layout whose root is an HDFrameLayout exposed both as the root and as
 * viewBlockCall. The inflate overloads build the tree and pass it to bind, which only checks for
 * null and casts, since no child lookup is needed.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.HDFrameLayout;

public final class TemplateCallFrameBinding implements ViewBinding {
  @NonNull
  private final HDFrameLayout rootView;

  /**
   * The same object as rootView; bind assigns the root to both.
   */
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
    // Inflating with parent but without attaching gives layout params suited to parent; attaching
    // happens on the next lines only when requested.
    View root = inflater.inflate(R.layout.template_call_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCallFrameBinding bind(@NonNull View rootView) {
    // bind's only failure on null is this explicit NullPointerException with the message rootView;
    // there are no id lookups that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an HDFrameLayout.
    HDFrameLayout viewBlockCall = (HDFrameLayout) rootView;

    return new TemplateCallFrameBinding((HDFrameLayout) rootView, viewBlockCall);
  }
}
