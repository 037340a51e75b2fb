/*
 * Provides typed access to the view_bottom_sheet_twoinput layout: two TextInputLayouts, two
 * TextInputEditTexts and three TextViews under a FrameLayout root. Either inflate overload
 * inflates the layout and returns bind's result. bind looks up all seven views and creates the
 * holder only if each is present; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ViewBottomSheetTwoinputBinding implements ViewBinding {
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
   * Private and takes the root plus seven views; bind is its only caller.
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
    // Leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetTwoinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate receives attachToParent false so that it returns the inflated root. With true it
    // would return parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.view_bottom_sheet_twoinput, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetTwoinputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, and each break leaves id at the one that failed, so when ilFrom
    // and txtTo are both missing the message names ilFrom.
    missingId: {
      // The two button ids come from ru.minezo.realty.map.R, while the inputs and title use the app
      // R.
      id = ru.minezo.realty.map.R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnResetFilter;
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
      // The lookup's result is cast to the declared type, so a view with this id that is not a
      // TextInputEditText throws ClassCastException rather than the missing-view error.
      TextInputEditText txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtTo;
      TextInputEditText txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      return new ViewBottomSheetTwoinputBinding((FrameLayout) rootView, btnReadyFilter,
          btnResetFilter, ilFrom, ilTo, txtBottomSheetTitle, txtFrom, txtTo);
    }
    // Reached only by a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
