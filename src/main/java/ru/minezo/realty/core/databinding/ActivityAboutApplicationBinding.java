/*
 * Wraps the root and seven named children of the activity_about_application layout in final
 * fields, so callers use typed references instead of repeated ID lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called on a root that is
 * already inflated. bind resolves each ID in a fixed order and either builds the binding or throws
 * on the first ID it cannot find, so a returned binding never holds a null view.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ActivityAboutApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnPrivacy;

  @NonNull
  public final CardView imgLogo;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtCopyright;

  private ActivityAboutApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull FrameLayout btnPrivacy, @NonNull CardView imgLogo,
      @NonNull LinearLayout layoutToolbar, @NonNull TextView txtAppName,
      @NonNull TextView txtAppVersion, @NonNull TextView txtCopyright) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPrivacy = btnPrivacy;
    this.imgLogo = imgLogo;
    this.layoutToolbar = layoutToolbar;
    this.txtAppName = txtAppName;
    this.txtAppVersion = txtAppVersion;
    this.txtCopyright = txtCopyright;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ConstraintLayout root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // instead of the new view; parent is still passed so it can supply LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_about_application, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutApplicationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      FrameLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      CardView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtAppVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txtCopyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException, not with the missing-ID error.
      return new ActivityAboutApplicationBinding((ConstraintLayout) rootView, btnBack, btnPrivacy,
          imgLogo, layoutToolbar, txtAppName, txtAppVersion, txtCopyright);
    }
    // Reached only through a break, with id still set to the lookup that failed: if btnPrivacy is
    // absent, id is R.id.btnPrivacy and getResourceName turns it into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
