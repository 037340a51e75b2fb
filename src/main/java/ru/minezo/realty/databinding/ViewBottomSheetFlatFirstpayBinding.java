/*
 * Binds the views of the view_bottom_sheet_flat_firstpay layout: a confirm button, an input
 * layout, its price field and two text labels. The inflate overloads inflate the layout and hand
 * its root to bind, which is also usable on its own. bind resolves five IDs in order and returns a
 * holder once all are found. A missing ID stops the search and raises a NullPointerException
 * naming it.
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

public final class ViewBottomSheetFlatFirstpayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextInputLayout ilFrom;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextView txtInformation;

  @NonNull
  public final TextInputEditText txtPrice;

  private ViewBottomSheetFlatFirstpayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnReadyFilter, @NonNull TextInputLayout ilFrom,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextView txtInformation,
      @NonNull TextInputEditText txtPrice) {
    this.rootView = rootView;
    this.btnReadyFilter = btnReadyFilter;
    this.ilFrom = ilFrom;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtInformation = txtInformation;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetFlatFirstpayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetFlatFirstpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root itself, which bind needs, and attaching
    // happens in a separate step. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_flat_firstpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetFlatFirstpayBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when any null check breaks out of this block, it
    // identifies the failing view for the error message.
    missingId: {
      // btnReadyFilter resolves through ru.minezo.realty.map.R. The same holds for txtPrice below,
      // while the other IDs use the app's R.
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

      id = R.id.txtInformation;
      TextView txtInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtInformation == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPrice;
      // The view found here must be a TextInputEditText, otherwise the assignment throws
      // ClassCastException before the null check runs.
      TextInputEditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. The root must be a FrameLayout for the cast.
      return new ViewBottomSheetFlatFirstpayBinding((FrameLayout) rootView, btnReadyFilter, ilFrom,
          txtBottomSheetTitle, txtInformation, txtPrice);
    }
    // getResourceName converts the int ID into its full resource name, so the exception reads like
    // "Missing required view with ID: …:id/txtPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
