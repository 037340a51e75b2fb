/*
 * Binds the view_bottom_sheet_flat_price layout: a FrameLayout root with a title, a
 * TextInputLayout, a TextInputEditText price field and a text view used as a confirm button. The
 * inflate overloads create the tree and pass it to bind. bind resolves four required children and
 * either returns an immutable holder or throws naming the first missing ID.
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
 * Holds direct references into one inflated tree; nothing is looked up again after bind.
 */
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
    // With no parent, the root is created detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetFlatPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; attachment is done below and requires
    // parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_sheet_flat_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetFlatPriceBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in sequence: btnReadyFilter, ilFrom, txtBottomSheetTitle, txtPrice. For
    // example, if ilFrom is missing, id is R.id.ilFrom at the break, and the title and price
    // lookups are never run.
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

      id = R.id.txtPrice;
      // The view with this ID must be a TextInputEditText, or the assignment throws
      // ClassCastException.
      TextInputEditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type fails here after all four children
      // were found.
      return new ViewBottomSheetFlatPriceBinding((FrameLayout) rootView, btnReadyFilter, ilFrom,
          txtBottomSheetTitle, txtPrice);
    }
    // Reached only through a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
