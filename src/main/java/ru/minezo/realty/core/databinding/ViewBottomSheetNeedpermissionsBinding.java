/*
 * Binds the needpermissions layout, a FrameLayout root holding a MaterialButton and a TextView.
 * inflate builds R.layout.view_bottom_sheet_needpermissions and passes the root to bind, which
 * finds both children by id and constructs the instance, or throws NullPointerException naming the
 * first id not found.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class ViewBottomSheetNeedpermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MaterialButton, so the layout's view with this id must be that class or a subclass,
   * or bind fails with ClassCastException.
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

  @NonNull
  public static ViewBottomSheetNeedpermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.view_bottom_sheet_needpermissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetNeedpermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The button is checked first, so a layout lacking both views reports btnGoToSettings.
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

      // The cast requires a FrameLayout root, so binding a tree with another root type throws
      // ClassCastException after both lookups succeed.
      return new ViewBottomSheetNeedpermissionsBinding((FrameLayout) rootView, btnGoToSettings,
          txtPermissionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
