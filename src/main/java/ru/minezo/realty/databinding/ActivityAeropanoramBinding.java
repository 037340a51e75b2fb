/*
 * Turns the activity_aeropanoram layout, a WebView under a title bar with a back button, into one
 * object with typed fields. inflate builds the tree and hands it to bind. bind looks up each
 * required child by id and throws a NullPointerException naming the first one that is absent. The
 * root view fills two fields, rootView and mainView.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ActivityAeropanoramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView browser;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewTitle;

  private ActivityAeropanoramBinding(@NonNull ConstraintLayout rootView, @NonNull WebView browser,
      @NonNull FrameLayout btnBack, @NonNull ConstraintLayout mainView, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.browser = browser;
    this.btnBack = btnBack;
    this.mainView = mainView;
    this.txtTitle = txtTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAeropanoramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAeropanoramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the root detached while parent still supplies its layout params.
    // Attaching is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aeropanoram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAeropanoramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so after a break it identifies the missing
    // view. Checks run from browser to viewTitle, and only the first absence is reported.
    missingId: {
      id = ru.minezo.realty.map.R.id.browser;
      WebView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // mainView is the root itself, so it is cast instead of searched for.
      // ViewBindings.findChildViewById looks only among the root's descendants and would not match
      // the root.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new ActivityAeropanoramBinding((ConstraintLayout) rootView, browser, btnBack, mainView,
          txtTitle, viewTitle);
    }
    // The resource name, in package:id/entry form, is added to the message so the missing view can
    // be identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
