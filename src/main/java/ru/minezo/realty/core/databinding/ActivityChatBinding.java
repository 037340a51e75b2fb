/*
 * Gives typed access to the activity_chat layout's ConstraintLayout root and its one required
 * child chatFrameLayout, and builds the binding through either inflate overload or through bind.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatFrameLayout;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatFrameLayout) {
    this.rootView = rootView;
    this.chatFrameLayout = chatFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, because an attaching inflate returns the parent, not
    // this root, which bind needs.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.chatFrameLayout;
      FrameLayout chatFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFrameLayout == null) {
        break missingId;
      }

      // The root is cast and not looked up, so a root of another type throws ClassCastException
      // here.
      return new ActivityChatBinding((ConstraintLayout) rootView, chatFrameLayout);
    }
    // Only chatFrameLayout is checked, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
