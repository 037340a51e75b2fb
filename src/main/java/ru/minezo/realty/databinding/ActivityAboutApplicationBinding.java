/*
 * Turns the activity_about_application layout into one object with a typed field for each required
 * view. inflate builds the view tree and passes its root to bind. bind finds each child by id and
 * passes them to the private constructor. If any view is missing, bind throws a
 * NullPointerException naming the first one, so a returned binding never has a null field.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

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

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. Attaching happens next through addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so when a break happens id still names the view
    // that was not found. The checks run in field order: if both btnBack and txtCopyright are
    // absent, only btnBack is reported.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnPrivacy;
      FrameLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgLogo;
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

      id = ru.minezo.realty.map.R.id.txtAppVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtCopyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type raises
      // ClassCastException at this cast.
      return new ActivityAboutApplicationBinding((ConstraintLayout) rootView, btnBack, btnPrivacy,
          imgLogo, layoutToolbar, txtAppName, txtAppVersion, txtCopyright);
    }
    // getResourceName gives the full package:id/entry form, so the message names the view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
