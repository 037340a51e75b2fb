/*
 * Binds the three clickable rows of the view_bottom_sheet_callback layout to typed fields. The
 * inflate overloads build the view tree and pass its root to bind. bind finds btnCallBack,
 * btnCallCompany and btnCallManager in that order and returns a holder only when all three exist.
 * If one is absent, the lookups stop and a NullPointerException names that ID.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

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
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root rather than parent. The
    // optional attach happens afterwards, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_sheet_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetCallbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block has two exits. Returning from inside means success, and any break falls
    // through to the error path with id still holding the failed lookup.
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

      // The root itself is not looked up, but it must be a FrameLayout or this cast throws
      // ClassCastException.
      return new ViewBottomSheetCallbackBinding((FrameLayout) rootView, btnCallBack, btnCallCompany,
          btnCallManager);
    }
    // The thrown message includes the resource name, for example ending in ":id/btnCallManager"
    // when only that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
