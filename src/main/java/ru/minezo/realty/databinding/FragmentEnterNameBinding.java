/*
 * Binds the views of R.layout.fragment_enter_name to typed fields, including a custom
 * ClearableEditText and the included menu layout wrapped in LayoutAuthorizationMenuBinding.
 * Callers either inflate through one of the overloads, which pass the new root to bind, or call
 * bind on a root they already have. bind checks eight children in declaration order and throws a
 * NullPointerException naming the first missing one, so an instance exists only when all eight
 * were found.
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
import ru.minezo.realty.customview.ClearableEditText;

public final class FragmentEnterNameBinding implements ViewBinding {
  /**
   * Root of the layout, private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final FrameLayout delimiter;

  /**
   * Nested binding for the included menu layout, not the raw included view.
   */
  @NonNull
  public final LayoutAuthorizationMenuBinding layoutMenu;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextView txtLastStep;

  /**
   * Typed as the custom ClearableEditText, so the view under this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ClearableEditText txtName;

  @NonNull
  public final TextView txtNameEnter;

  @NonNull
  public final TextView txtPolicyPrivacy;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private FragmentEnterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnter, @NonNull FrameLayout delimiter,
      @NonNull LayoutAuthorizationMenuBinding layoutMenu, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextView txtLastStep, @NonNull ClearableEditText txtName,
      @NonNull TextView txtNameEnter, @NonNull TextView txtPolicyPrivacy) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.delimiter = delimiter;
    this.layoutMenu = layoutMenu;
    this.nameInputLayout = nameInputLayout;
    this.txtLastStep = txtLastStep;
    this.txtName = txtName;
    this.txtNameEnter = txtNameEnter;
    this.txtPolicyPrivacy = txtPolicyPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; attaching is a separate step
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterNameBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path after the block knows which id broke the chain.
    int id;
    missingId: {
      // btnEnter, txtName and txtPolicyPrivacy take their ids from ru.minezo.realty.map.R; the rest
      // come from this package's R.
      id = ru.minezo.realty.map.R.id.btnEnter;
      MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.delimiter;
      FrameLayout delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      // Looked up as a plain View because the included layout's own binding does the typed
      // lookups.
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      LayoutAuthorizationMenuBinding binding_layoutMenu = LayoutAuthorizationMenuBinding.bind(layoutMenu);

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.txtLastStep;
      TextView txtLastStep = ViewBindings.findChildViewById(rootView, id);
      if (txtLastStep == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtName;
      ClearableEditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNameEnter;
      TextView txtNameEnter = ViewBindings.findChildViewById(rootView, id);
      if (txtNameEnter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPolicyPrivacy;
      TextView txtPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyPrivacy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentEnterNameBinding((ConstraintLayout) rootView, btnEnter, delimiter,
          binding_layoutMenu, nameInputLayout, txtLastStep, txtName, txtNameEnter, txtPolicyPrivacy);
    }
    // Turns the stored id into its resource name, so a missing nameInputLayout yields a message
    // ending in id/nameInputLayout. Because lookups stop at the first break, a layout missing both
    // btnEnter and txtName reports only btnEnter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
