/*
 * Binds the view_bottom_sheet_flat_firstpay layout: a FrameLayout root with a title, an
 * information text, a TextInputLayout wrapping a TextInputEditText price field, and a text view
 * used as a confirm button. inflate creates the view tree and hands it to bind. bind looks up five
 * children in order, builds the immutable holder if all are present, and otherwise throws naming
 * the first one absent.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.core.R;

/**
 * Instances come only from bind; every field is final and refers to a view inside the tree
 * returned by getRoot.
 */
public final class ViewBottomSheetFlatFirstpayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnReadyFilter;

  /**
   * ilFrom and txtPrice are bound separately; both come from lookups under the root, so each must
   * carry its own ID in the layout.
   */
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
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetFlatFirstpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container, while false keeps it
    // unattached until the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_flat_firstpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetFlatFirstpayBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in this order: btnReadyFilter, ilFrom, txtBottomSheetTitle, txtInformation,
    // txtPrice. Each sets id before searching, so a break reports exactly the child that failed,
    // and no later child is checked.
    missingId: {
      id = R.id.btnReadyFilter;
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

      id = R.id.txtPrice;
      // The declared type must be TextInputEditText; a plain EditText with this ID fails with
      // ClassCastException at this assignment.
      TextInputEditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a FrameLayout.
      return new ViewBottomSheetFlatFirstpayBinding((FrameLayout) rootView, btnReadyFilter, ilFrom,
          txtBottomSheetTitle, txtInformation, txtPrice);
    }
    // Turns the stored numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
