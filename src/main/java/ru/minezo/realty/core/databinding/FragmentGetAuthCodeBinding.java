/*
 * Builds the phone-entry screen from its layout and holds its views as typed final fields, so
 * callers use them without looking them up again. Both inflate overloads end in bind. bind looks
 * up each required child by id in a fixed order, wraps the nested menu view in its own binding,
 * and passes everything to the private constructor. The first child that is missing stops the
 * chain with a NullPointerException naming its id.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ru.minezo.realty.core.customview.MaskedEditText;

public final class FragmentGetAuthCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetMessage;

  @NonNull
  public final FrameLayout delimiter;

  /**
   * Holds the binding built from the included menu view rather than the raw view, so that layout's
   * children are reached through this object's fields.
   */
  @NonNull
  public final LayoutAuthorizationMenuBinding layoutMenu;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final MaskedEditText txtPhone;

  @NonNull
  public final TextView txtPhoneEnter;

  @NonNull
  public final TextView txtPolicyPrivacy;

  private FragmentGetAuthCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetMessage, @NonNull FrameLayout delimiter,
      @NonNull LayoutAuthorizationMenuBinding layoutMenu,
      @NonNull TextInputLayout phoneInputLayout, @NonNull MaskedEditText txtPhone,
      @NonNull TextView txtPhoneEnter, @NonNull TextView txtPolicyPrivacy) {
    this.rootView = rootView;
    this.btnGetMessage = btnGetMessage;
    this.delimiter = delimiter;
    this.layoutMenu = layoutMenu;
    this.phoneInputLayout = phoneInputLayout;
    this.txtPhone = txtPhone;
    this.txtPhoneEnter = txtPhoneEnter;
    this.txtPolicyPrivacy = txtPolicyPrivacy;
  }

  /**
   * The return type is narrowed to ConstraintLayout; bind guarantees this by casting the root it
   * was given before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so it uses parent only to build layout params and adding to
    // the container happens below; a true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_get_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetAuthCodeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnGetMessage;
      MaterialButton btnGetMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMessage == null) {
        break missingId;
      }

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
      // The menu view is bound before the remaining lookups, so anything
      // LayoutAuthorizationMenuBinding.bind throws surfaces ahead of the checks from
      // phoneInputLayout onward.
      LayoutAuthorizationMenuBinding binding_layoutMenu = LayoutAuthorizationMenuBinding.bind(layoutMenu);

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      MaskedEditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneEnter;
      TextView txtPhoneEnter = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneEnter == null) {
        break missingId;
      }

      id = R.id.txtPolicyPrivacy;
      TextView txtPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyPrivacy == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; another root type passes every lookup and then
      // fails here with ClassCastException.
      return new FragmentGetAuthCodeBinding((ConstraintLayout) rootView, btnGetMessage, delimiter,
          binding_layoutMenu, phoneInputLayout, txtPhone, txtPhoneEnter, txtPolicyPrivacy);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, if
    // txtPhone is absent, id is R.id.txtPhone, the two later lookups never run, and
    // getResourceName turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
