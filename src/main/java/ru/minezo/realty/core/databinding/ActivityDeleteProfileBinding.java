/*
 * Binds the views of the activity_delete_profile layout into one object, with a typed, non-null
 * field for each view, so callers need no repeated findViewById calls or casts. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each view by id and creates
 * the instance through the private constructor, or throws an exception naming the first id it
 * could not find. The root must be a ConstraintLayout; getRoot returns it, and every field stays
 * fixed once the binding is constructed.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.core.R;

public final class ActivityDeleteProfileBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputLayout smsInputLayout;

  @NonNull
  public final TextView txtResendAgainButton;

  @NonNull
  public final TextView txtResendAgainTimeLeft;

  @NonNull
  public final EditText txtSmsCode;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only instances come from bind, which has already confirmed that every argument
   * is non-null.
   */
  private ActivityDeleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputLayout smsInputLayout, @NonNull TextView txtResendAgainButton,
      @NonNull TextView txtResendAgainTimeLeft, @NonNull EditText txtSmsCode,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.smsInputLayout = smsInputLayout;
    this.txtResendAgainButton = txtResendAgainButton;
    this.txtResendAgainTimeLeft = txtResendAgainTimeLeft;
    this.txtSmsCode = txtSmsCode;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so a given parent supplies only layout parameters. The
    // attach, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_delete_profile, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.smsInputLayout;
      TextInputLayout smsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsInputLayout == null) {
        break missingId;
      }

      id = R.id.txtResendAgainButton;
      TextView txtResendAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (txtResendAgainButton == null) {
        break missingId;
      }

      id = R.id.txtResendAgainTimeLeft;
      TextView txtResendAgainTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtResendAgainTimeLeft == null) {
        break missingId;
      }

      id = R.id.txtSmsCode;
      EditText txtSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsCode == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes it throw
      // ClassCastException.
      return new ActivityDeleteProfileBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          smsInputLayout, txtResendAgainButton, txtResendAgainTimeLeft, txtSmsCode, txtSubTitle,
          txtTitle);
    }
    // Reached only through a break, so id holds the first failed lookup. For example, if
    // btnConfirm is absent, id holds R.id.btnConfirm and the message ends with its resource name.
    // The six lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
