/*
 * Binds the infrastructure-info layout, a FrameLayout root holding two TextView fields for the
 * sheet's text and title; inflate builds the tree from
 * R.layout.view_bottom_sheet_infrastructure_info and passes its root to bind, which finds both
 * children by id before constructing the instance.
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

import ru.minezo.realty.core.R;

public final class ViewBottomSheetInfrastructureInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtBottomSheetText;

  @NonNull
  public final TextView txtBottomSheetTitle;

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

  @NonNull
  public static ViewBottomSheetInfrastructureInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root for bind;
    // attaching, when asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_infrastructure_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetInfrastructureInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Text is looked up before title, so if both are missing the exception names
    // txtBottomSheetText.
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

      // The cast requires the root passed to bind to be a FrameLayout; any other root fails here
      // with ClassCastException after both lookups have succeeded.
      return new ViewBottomSheetInfrastructureInfoBinding((FrameLayout) rootView, txtBottomSheetText,
          txtBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
