/*
 * Binds the view_bottom_sheet_infrastructure_info layout: a FrameLayout root holding two
 * TextViews. inflate builds the view tree and hands it to bind. bind looks up both ids under the
 * root and fails with a NullPointerException naming the first one missing. Only then is an
 * instance made, so both text fields are non-null.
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

import ru.minezo.realty.R;

public final class ViewBottomSheetInfrastructureInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so if both text views are missing the error names this id.
   */
  @NonNull
  public final TextView txtBottomSheetText;

  @NonNull
  public final TextView txtBottomSheetTitle;

  /**
   * Private; reached only from bind after both lookups succeed.
   */
  private ViewBottomSheetInfrastructureInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtBottomSheetText, @NonNull TextView txtBottomSheetTitle) {
    this.rootView = rootView;
    this.txtBottomSheetText = txtBottomSheetText;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetInfrastructureInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflating
   * with attach false.
   */
  @NonNull
  public static ViewBottomSheetInfrastructureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_sheet_infrastructure_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetInfrastructureInfoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.txtBottomSheetText;
      TextView txtBottomSheetText = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetText == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a FrameLayout.
      return new ViewBottomSheetInfrastructureInfoBinding((FrameLayout) rootView,
          txtBottomSheetText, txtBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
