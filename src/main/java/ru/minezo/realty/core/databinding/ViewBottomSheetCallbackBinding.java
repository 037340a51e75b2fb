/*
 * Wraps the view_bottom_sheet_callback layout, a FrameLayout root holding three LinearLayout
 * children used as buttons. Callers inflate through either inflate overload or pass an existing
 * root to bind. bind checks that all three children exist before building the immutable holder,
 * and throws naming the first one that is missing.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

/**
 * All three button fields are required and non-null once constructed; the root is reachable only
 * through getRoot.
 */
public final class ViewBottomSheetCallbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCallBack;

  @NonNull
  public final LinearLayout btnCallCompany;

  @NonNull
  public final LinearLayout btnCallManager;

  private ViewBottomSheetCallbackBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCallBack, @NonNull LinearLayout btnCallCompany,
      @NonNull LinearLayout btnCallManager) {
    this.rootView = rootView;
    this.btnCallBack = btnCallBack;
    this.btnCallCompany = btnCallCompany;
    this.btnCallManager = btnCallManager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params for that parent.
    // The explicit addView then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetCallbackBinding bind(@NonNull View rootView) {
    int id;
    // Three sequential lookups: btnCallBack, btnCallCompany, btnCallManager. Each assigns id
    // first, so a break leaves id pointing at the child that was not found, and the checks after
    // it are skipped.
    missingId: {
      id = R.id.btnCallBack;
      LinearLayout btnCallBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCallBack == null) {
        break missingId;
      }

      id = R.id.btnCallCompany;
      LinearLayout btnCallCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCompany == null) {
        break missingId;
      }

      id = R.id.btnCallManager;
      LinearLayout btnCallManager = ViewBindings.findChildViewById(rootView, id);
      if (btnCallManager == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if rootView is some other kind of view.
      return new ViewBottomSheetCallbackBinding((FrameLayout) rootView, btnCallBack, btnCallCompany,
          btnCallManager);
    }
    // Converts the failing ID to its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
