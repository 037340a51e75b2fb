/*
 * Wraps the search-type row layout, a LinearLayout root with an icon and a label, in a typed
 * holder. inflate builds the tree and passes its root to bind. bind finds the two children by ID
 * and fails on the first one missing. viewTypeLine is the root itself, exposed under its own name.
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

public final class TemplateSearchAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTypeIcon;

  @NonNull
  public final TextView txtTypeName;

  /**
   * This is the same object as the root, so it equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout viewTypeLine;

  private TemplateSearchAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTypeIcon,
      @NonNull TextView txtTypeName, @NonNull LinearLayout viewTypeLine) {
    this.rootView = rootView;
    this.imgTypeIcon = imgTypeIcon;
    this.txtTypeName = txtTypeName;
    this.viewTypeLine = viewTypeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout parameters unresolved against a container and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this row's root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.template_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSearchAllBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imgTypeIcon;
      ImageView imgTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeIcon == null) {
        break missingId;
      }

      id = R.id.txtTypeName;
      TextView txtTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeName == null) {
        break missingId;
      }

      // This cast to LinearLayout throws ClassCastException if the layout's top element has
      // another type.
      LinearLayout viewTypeLine = (LinearLayout) rootView;

      return new TemplateSearchAllBinding((LinearLayout) rootView, imgTypeIcon, txtTypeName,
          viewTypeLine);
    }
    // Reached only by a break. If imgTypeIcon is missing, its ID is reported and txtTypeName is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
