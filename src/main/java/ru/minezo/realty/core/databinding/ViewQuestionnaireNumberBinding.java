/*
 * Binds a LinearLayout sheet for entering a number: a title, a hint, a TextInputLayout and a
 * TextInputEditText bound under separate ids, and two TextViews named for a ready action and a
 * filter reset. Both inflate methods create the view and end in bind, which checks all six
 * children in a fixed order and throws with the resource name of the first missing one. The
 * binding sets no text, input type or listeners; callers work with the fields directly.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

/**
 * Fields are final and are filled only after bind has found every view, so none is ever null.
 */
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
   * The layout and the edit field are separate fields, and bind checks each of them on its own.
   */
  @NonNull
  public final TextInputLayout ilNumber;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextInputEditText txtNumber;

  /**
   * Private so every instance passes the null checks in bind; the parameter order must match the
   * call there.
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
    // No parent, so the root's layout attributes are not applied and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionnaireNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater returns the layout's own root; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.view_questionnaire_number, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if ilNumber is missing, the hint and both buttons are found, id stays at
   * R.id.ilNumber, and txtBottomSheetTitle and txtNumber are never looked up.
   */
  @NonNull
  public static ViewQuestionnaireNumberBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomSheetHint;
      TextView bottomSheetHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHint == null) {
        break missingId;
      }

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

      id = R.id.ilNumber;
      // findChildViewById is generic, so a view with this id but not of this class fails with
      // ClassCastException here rather than with the missing-view message.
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

      // The root is cast to LinearLayout only after all six lookups pass.
      return new ViewQuestionnaireNumberBinding((LinearLayout) rootView, bottomSheetHint,
          btnReadyFilter, btnResetFilter, ilNumber, txtBottomSheetTitle, txtNumber);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends in the view's
    // id name, such as id/txtNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
