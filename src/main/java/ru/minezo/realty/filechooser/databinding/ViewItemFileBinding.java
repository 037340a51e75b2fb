/*
 * Binds the view_item_file layout to typed fields for its checkbox, icon, subtitle and title. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind looks up each child by ID in a fixed order and builds the binding only if every view is
 * found; the root must be a ConstraintLayout because bind casts it.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.filechooser.R;
import ru.minezo.realty.filechooser.ui.customview.NumberedCheckBoxView;

public final class ViewItemFileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NumberedCheckBoxView checkbox;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  private ViewItemFileBinding(ConstraintLayout rootView,
      NumberedCheckBoxView checkbox, ImageView icon,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewItemFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemFileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterward means bind always gets the layout root
    // rather than the parent. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.view_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemFileBinding bind(View rootView) {
    // id keeps the last ID tried, so a break out of the labeled block reports that exact view. For
    // example, if checkbox and icon are found but subtitle is not, the message names
    // R.id.subtitle.
    int id;
    missingId: {
      id = R.id.checkbox;
      NumberedCheckBoxView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewItemFileBinding((ConstraintLayout) rootView, checkbox, icon, subtitle, title);
    }
    // This is reached only through a break; the method throws rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
