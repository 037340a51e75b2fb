/*
 * Binds the text-entry bottom-sheet layout to typed references for four child views under a
 * FrameLayout root: two TextViews, a TextInputLayout and a TextInputEditText. The inflate
 * overloads produce the view tree and pass it to bind. bind resolves each id in turn and builds
 * the binding only when none is missing.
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

public final class ViewBottomSheetTextBinding implements ViewBinding {
  /**
   * The cast root from bind. A root that is not a FrameLayout fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextInputLayout ilText;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextInputEditText txtText;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ViewBottomSheetTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnReadyFilter, @NonNull TextInputLayout ilText,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextInputEditText txtText) {
    this.rootView = rootView;
    this.btnReadyFilter = btnReadyFilter;
    this.ilText = ilText;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With attachToParent true, the addView below requires a non-null
    // parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.view_bottom_sheet_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If the first three views are found but txtText is missing, the block exits with id equal
      // to R.id.txtText.
      id = R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = R.id.ilText;
      TextInputLayout ilText = ViewBindings.findChildViewById(rootView, id);
      if (ilText == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextInputEditText txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      return new ViewBottomSheetTextBinding((FrameLayout) rootView, btnReadyFilter, ilText,
          txtBottomSheetTitle, txtText);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
