/*
 * Binds the view_questionnaire_number layout, a LinearLayout holding a title, a hint, a Material
 * TextInputLayout with a TextInputEditText, and two TextViews named as ready and reset buttons.
 * inflate creates the tree and delegates to bind. bind fetches the six children by ID in a fixed
 * order and returns a binding only if all are present; otherwise it throws, naming the first
 * missing ID.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.R;

public final class ViewQuestionnaireNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomSheetHint;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  /**
   * ilNumber and txtNumber are separate lookups, so each must carry its own ID in the layout for
   * bind to succeed.
   */
  @NonNull
  public final TextInputLayout ilNumber;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextInputEditText txtNumber;

  /**
   * Private; bind is the only caller and passes every view only after it was found.
   */
  private ViewQuestionnaireNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomSheetHint, @NonNull TextView btnReadyFilter,
      @NonNull TextView btnResetFilter, @NonNull TextInputLayout ilNumber,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextInputEditText txtNumber) {
    this.rootView = rootView;
    this.bottomSheetHint = bottomSheetHint;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.ilNumber = ilNumber;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionnaireNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionnaireNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params, since attachToRoot is false.
    View root = inflater.inflate(R.layout.view_questionnaire_number, parent, false);
    // When true, parent must not be null, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout missing a required view throws after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewQuestionnaireNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return and hands the last tried id to the throw below.
    missingId: {
      id = R.id.bottomSheetHint;
      TextView bottomSheetHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHint == null) {
        break missingId;
      }

      // btnReadyFilter and btnResetFilter take their IDs from ru.minezo.realty.map.R; the other
      // four use R. Each lookup succeeds only if the constant matches the ID in the layout.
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

      id = R.id.ilNumber;
      TextInputLayout ilNumber = ViewBindings.findChildViewById(rootView, id);
      if (ilNumber == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextInputEditText txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewQuestionnaireNumberBinding((LinearLayout) rootView, bottomSheetHint,
          btnReadyFilter, btnResetFilter, ilNumber, txtBottomSheetTitle, txtNumber);
    }
    // The message uses the package:type/entry name; for example, a missing txtNumber gives a name
    // ending in id/txtNumber.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, so every public field is non-null on any instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
