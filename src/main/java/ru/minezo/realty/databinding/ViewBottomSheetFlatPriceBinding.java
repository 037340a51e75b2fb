/*
 * Binds the four named views of the view_bottom_sheet_flat_price layout: a confirm button, an
 * input layout, a title and a price field. inflate produces the tree and forwards its root to
 * bind. bind looks the four views up by ID in order and, if every one is present, returns them
 * with the FrameLayout root in final fields. Otherwise it throws a NullPointerException that names
 * the first ID it could not find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.R;

public final class ViewBottomSheetFlatPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextInputLayout ilFrom;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextInputEditText txtPrice;

  private ViewBottomSheetFlatPriceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnReadyFilter, @NonNull TextInputLayout ilFrom,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextInputEditText txtPrice) {
    this.rootView = rootView;
    this.btnReadyFilter = btnReadyFilter;
    this.ilFrom = ilFrom;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetFlatPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetFlatPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of parent. Attachment is done
    // afterwards and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_bottom_sheet_flat_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetFlatPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break hands the error path the ID that failed.
    // Later views are not checked after a failure.
    missingId: {
      // btnReadyFilter and txtPrice take their IDs from ru.minezo.realty.map.R. ilFrom and
      // txtBottomSheetTitle use the app's R.
      id = ru.minezo.realty.map.R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = R.id.ilFrom;
      TextInputLayout ilFrom = ViewBindings.findChildViewById(rootView, id);
      if (ilFrom == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPrice;
      // A view with this ID that is not a TextInputEditText fails at this assignment with
      // ClassCastException.
      TextInputEditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a FrameLayout, or this cast throws.
      return new ViewBottomSheetFlatPriceBinding((FrameLayout) rootView, btnReadyFilter, ilFrom,
          txtBottomSheetTitle, txtPrice);
    }
    // For a missing ilFrom, the message ends in ":id/ilFrom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
