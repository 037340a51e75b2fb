/*
 * Gives typed access to the views of R.layout.fragment_enter_auth_code. The inflate overloads
 * create that layout and pass its root to bind. bind looks up eight child views, wraps the
 * included menu layout in a LayoutAuthorizationMenuBinding, and throws a NullPointerException
 * naming the first id it cannot find. The ids come from two R classes, so each constant used must
 * match an id the layout actually declares, or that lookup fails.
 */
package ru.minezo.realty.databinding;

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

import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.R;

public final class FragmentEnterAuthCodeBinding implements ViewBinding {
  /**
   * Root of the layout, private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout delimiter;

  /**
   * Binding of an included layout rather than a raw view; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutAuthorizationMenuBinding layoutMenu;

  @NonNull
  public final TextInputLayout smsInputLayout;

  @NonNull
  public final TextView txtIsPhoneCorrect;

  @NonNull
  public final TextView txtPhoneEnter;

  @NonNull
  public final TextView txtPolicyPrivacy;

  @NonNull
  public final TextView txtResendMessage;

  @NonNull
  public final EditText txtSmsCode;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private FragmentEnterAuthCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout delimiter, @NonNull LayoutAuthorizationMenuBinding layoutMenu,
      @NonNull TextInputLayout smsInputLayout, @NonNull TextView txtIsPhoneCorrect,
      @NonNull TextView txtPhoneEnter, @NonNull TextView txtPolicyPrivacy,
      @NonNull TextView txtResendMessage, @NonNull EditText txtSmsCode) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.layoutMenu = layoutMenu;
    this.smsInputLayout = smsInputLayout;
    this.txtIsPhoneCorrect = txtIsPhoneCorrect;
    this.txtPhoneEnter = txtPhoneEnter;
    this.txtPolicyPrivacy = txtPolicyPrivacy;
    this.txtResendMessage = txtResendMessage;
    this.txtSmsCode = txtSmsCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root; attaching is done by
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_enter_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterAuthCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.delimiter;
      FrameLayout delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      // The menu view is checked for presence first and only then passed to its binding's bind.
      LayoutAuthorizationMenuBinding binding_layoutMenu = LayoutAuthorizationMenuBinding.bind(layoutMenu);

      // From this id on, every id is read from ru.minezo.realty.map.R rather than this package's R.
      id = ru.minezo.realty.map.R.id.smsInputLayout;
      TextInputLayout smsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsInputLayout == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtIsPhoneCorrect;
      TextView txtIsPhoneCorrect = ViewBindings.findChildViewById(rootView, id);
      if (txtIsPhoneCorrect == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPhoneEnter;
      TextView txtPhoneEnter = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneEnter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPolicyPrivacy;
      TextView txtPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyPrivacy == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtResendMessage;
      TextView txtResendMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtResendMessage == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtSmsCode;
      EditText txtSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentEnterAuthCodeBinding((ConstraintLayout) rootView, delimiter, binding_layoutMenu,
          smsInputLayout, txtIsPhoneCorrect, txtPhoneEnter, txtPolicyPrivacy, txtResendMessage,
          txtSmsCode);
    }
    // Example: if txtResendMessage is absent, id still holds
    // ru.minezo.realty.map.R.id.txtResendMessage and the message ends in id/txtResendMessage.
    // txtSmsCode, which follows it, is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
