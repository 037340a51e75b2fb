/*
 * Binds the two-input bottom-sheet layout to typed references for seven child views under a
 * FrameLayout root: three TextViews and two TextInputLayout and TextInputEditText pairs. The
 * inflate overloads create the tree, attach it only on request, then call bind. bind resolves
 * every id in field order and constructs the binding only when all seven are present. The first
 * missing view is reported by resource name in a NullPointerException.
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

public final class ViewBottomSheetTwoinputBinding implements ViewBinding {
  /**
   * The root supplied to bind, narrowed by a cast, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  @NonNull
  public final TextInputLayout ilFrom;

  @NonNull
  public final TextInputLayout ilTo;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextInputEditText txtFrom;

  @NonNull
  public final TextInputEditText txtTo;

  /**
   * Private, so each instance comes from bind, which guarantees every field is non-null.
   */
  private ViewBottomSheetTwoinputBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnReadyFilter, @NonNull TextView btnResetFilter,
      @NonNull TextInputLayout ilFrom, @NonNull TextInputLayout ilTo,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextInputEditText txtFrom,
      @NonNull TextInputEditText txtTo) {
    this.rootView = rootView;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.ilFrom = ilFrom;
    this.ilTo = ilTo;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtFrom = txtFrom;
    this.txtTo = txtTo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetTwoinputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetTwoinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root view. The parent only
    // shapes its layout params. The later addView requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_sheet_twoinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetTwoinputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Seven lookups run in a fixed order. If ilFrom is found but ilTo is not, id holds R.id.ilTo
      // at the break, and the later views such as txtFrom are never looked up.
      id = R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.ilFrom;
      TextInputLayout ilFrom = ViewBindings.findChildViewById(rootView, id);
      if (ilFrom == null) {
        break missingId;
      }

      id = R.id.ilTo;
      TextInputLayout ilTo = ViewBindings.findChildViewById(rootView, id);
      if (ilTo == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextInputEditText txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtTo;
      TextInputEditText txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      // Every view was found. The cast assumes a FrameLayout root.
      return new ViewBottomSheetTwoinputBinding((FrameLayout) rootView, btnReadyFilter,
          btnResetFilter, ilFrom, ilTo, txtBottomSheetTitle, txtFrom, txtTo);
    }
    // Converts the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
