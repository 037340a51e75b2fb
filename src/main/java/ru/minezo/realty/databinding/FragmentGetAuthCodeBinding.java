/*
 * Holds typed references to the views of the fragment_get_auth_code layout: a phone field inside
 * its input layout, a message button, two text labels, a divider frame and the binding of a nested
 * menu layout. inflate builds the view tree and passes its root to bind. bind looks up every
 * required view under that root and either returns a binding holding all of them or throws, naming
 * the first one it could not find.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.MaskedEditText;

public final class FragmentGetAuthCodeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so a layout whose root
   * has another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetMessage;

  @NonNull
  public final FrameLayout delimiter;

  /**
   * A child binding rather than a view: bind finds the included view by layoutMenu's id, then
   * LayoutAuthorizationMenuBinding.bind resolves that layout's own views.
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

  /**
   * Private, so a binding only comes from bind, after every lookup has returned non-null.
   */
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
    // Attach is always false here, so the parent only supplies layout params and addView below
    // does any attaching. Passing true for attachToParent with a null parent throws a
    // NullPointerException at addView, before bind runs.
    View root = inflater.inflate(R.layout.fragment_get_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetAuthCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Views are checked in the order of the steps below. The first null ends the search, so only
    // that view is reported and later views are never looked up.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnGetMessage;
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
      // The nested bind can throw its own missing-view error for a view inside the menu layout,
      // before phoneInputLayout and the rest are checked.
      LayoutAuthorizationMenuBinding binding_layoutMenu = LayoutAuthorizationMenuBinding.bind(layoutMenu);

      id = ru.minezo.realty.map.R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPhone;
      MaskedEditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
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

      return new FragmentGetAuthCodeBinding((ConstraintLayout) rootView, btnGetMessage, delimiter,
          binding_layoutMenu, phoneInputLayout, txtPhone, txtPhoneEnter, txtPolicyPrivacy);
    }
    // For example, if txtPhone is absent, id still holds txtPhone's id from its step, and
    // getResourceName turns it into a name of the form package:id/txtPhone that ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
