/*
 * Gives typed access to the views of the template_usp layout. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or hand an already inflated tree straight to
 * bind. bind looks up four child views by ID in a fixed order. If all four are found, it wraps
 * them and the root in an immutable holder. The first ID not found stops the lookups and is
 * reported by name in a NullPointerException.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateUspBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnShow;

  @NonNull
  public final ImageView imgUsp;

  @NonNull
  public final TextView txtUspSubTitle;

  @NonNull
  public final TextView txtUspTitle;

  @NonNull
  public final ConstraintLayout viewUsp;

  private TemplateUspBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnShow,
      @NonNull ImageView imgUsp, @NonNull TextView txtUspSubTitle, @NonNull TextView txtUspTitle,
      @NonNull ConstraintLayout viewUsp) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.imgUsp = imgUsp;
    this.txtUspSubTitle = txtUspSubTitle;
    this.txtUspTitle = txtUspTitle;
    this.viewUsp = viewUsp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateUspBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateUspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because inflating with true would return parent
    // instead of the layout's own root, and bind needs that root. Attaching is done by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.template_usp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateUspBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. Views after the first missing one are never looked up.
    missingId: {
      id = R.id.btnShow;
      TextView btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.imgUsp;
      ImageView imgUsp = ViewBindings.findChildViewById(rootView, id);
      if (imgUsp == null) {
        break missingId;
      }

      id = R.id.txtUspSubTitle;
      TextView txtUspSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUspSubTitle == null) {
        break missingId;
      }

      id = R.id.txtUspTitle;
      TextView txtUspTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUspTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by ID. It is
      // cast instead, which makes viewUsp and getRoot() the same object and requires the root to
      // be a ConstraintLayout.
      ConstraintLayout viewUsp = (ConstraintLayout) rootView;

      return new TemplateUspBinding((ConstraintLayout) rootView, btnShow, imgUsp, txtUspSubTitle,
          txtUspTitle, viewUsp);
    }
    // getResourceName turns the numeric ID into a readable name, so a missing btnShow yields a
    // message ending in ":id/btnShow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
