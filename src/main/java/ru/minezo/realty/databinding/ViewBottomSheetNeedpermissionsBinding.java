/*
 * Binds the view_bottom_sheet_needpermissions layout, a FrameLayout root with a MaterialButton and
 * a TextView. inflate feeds the new root to bind, which requires both ids under it. If either is
 * missing, bind throws a NullPointerException naming the first missing one; otherwise it builds
 * the instance through the private constructor.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class ViewBottomSheetNeedpermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only a reference is kept; no click handling is attached here, so whatever the button does is
   * set by the caller.
   */
  @NonNull
  public final MaterialButton btnGoToSettings;

  @NonNull
  public final TextView txtPermissionsText;

  private ViewBottomSheetNeedpermissionsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGoToSettings, @NonNull TextView txtPermissionsText) {
    this.rootView = rootView;
    this.btnGoToSettings = btnGoToSettings;
    this.txtPermissionsText = txtPermissionsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetNeedpermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true reaches parent.addView and fails there.
   */
  @NonNull
  public static ViewBottomSheetNeedpermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_sheet_needpermissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnGoToSettings is checked before txtPermissionsText, so when both are absent the message
   * names btnGoToSettings.
   */
  @NonNull
  public static ViewBottomSheetNeedpermissionsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnGoToSettings;
      MaterialButton btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.txtPermissionsText;
      TextView txtPermissionsText = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionsText == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; otherwise ClassCastException is thrown, not
      // the missing-view error.
      return new ViewBottomSheetNeedpermissionsBinding((FrameLayout) rootView, btnGoToSettings,
          txtPermissionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
