/*
 * Holds typed references to the views of one inflated layout: a WebView, a close ImageView, a
 * title TextView and the root ConstraintLayout, which doubles as mainView. The two-argument
 * inflate builds the tree unattached, optionally adds it to the parent and hands it to bind, which
 * looks each child up by id and throws on the first one absent. Callers show getRoot and reach the
 * children through the final public fields.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class ActivityBlockAeropanoramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView browser;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView txtTitle;

  private ActivityBlockAeropanoramBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView browser, @NonNull ImageView close, @NonNull ConstraintLayout mainView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.browser = browser;
    this.close = close;
    this.mainView = mainView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockAeropanoramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockAeropanoramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; the parent only supplies layout params, and the
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_block_aeropanoram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockAeropanoramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.browser;
      WebView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // mainView is the root itself rather than a looked-up child, so it is the same object as
      // rootView and getRoot.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityBlockAeropanoramBinding((ConstraintLayout) rootView, browser, close,
          mainView, txtTitle);
    }
    // id still holds the last id tried, which is the missing one; if close is absent it is
    // R.id.close, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
