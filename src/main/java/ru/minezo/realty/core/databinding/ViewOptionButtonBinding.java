/*
 * Binds an option row, a LinearLayout root holding a check ImageView and a name TextView. The two
 * children are looked up by id, while viewMainLine is not looked up at all: bind takes the root
 * itself for it, so viewMainLine and getRoot always return the same object. Both inflate methods
 * end in bind, and a missing child stops bind with its resource name.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ViewOptionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final TextView nameText;

  /**
   * Same object as rootView; assigning to it or through getRoot changes one view.
   */
  @NonNull
  public final LinearLayout viewMainLine;

  /**
   * Receives rootView twice, once as the root and once as viewMainLine.
   */
  private ViewOptionButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChecked,
      @NonNull TextView nameText, @NonNull LinearLayout viewMainLine) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.nameText = nameText;
    this.viewMainLine = viewMainLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since attach is always false.
    View root = inflater.inflate(R.layout.view_option_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; attaching after inflation keeps root
      // as the row's LinearLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if nameText is missing, imgChecked is found, id stays at R.id.nameText, and the
   * exception names that id.
   */
  @NonNull
  public static ViewOptionButtonBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root can never be found by id; the
      // root itself is used instead, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout viewMainLine = (LinearLayout) rootView;

      return new ViewOptionButtonBinding((LinearLayout) rootView, imgChecked, nameText,
          viewMainLine);
    }
    // Only the imgChecked or nameText lookup can lead here, since the root can't be null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
