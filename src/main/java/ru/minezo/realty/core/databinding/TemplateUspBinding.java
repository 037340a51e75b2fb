/*
 * Binds the template_usp layout: a ConstraintLayout root holding a button-like text view, an image
 * and two text views. inflate creates the tree, with optional attachment to a parent, and then
 * delegates to bind. bind resolves the four children in a fixed order and fails on the first one
 * missing. The result exposes each child as a public final field and the root through getRoot.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

/**
 * Immutable view holder; the only way to obtain one is through bind or through the inflate methods
 * that call it.
 */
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
    // Convenience overload with no parent, so the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateUspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attachment is done by the
    // explicit addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.template_usp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateUspBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnShow, imgUsp, txtUspSubTitle, txtUspTitle, and the first null
    // stops the search. For example, if both imgUsp and txtUspTitle are absent, id still holds
    // R.id.imgUsp at the break, so only imgUsp is reported.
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

      // viewUsp is the root cast, not a separate child, so it is the same object that getRoot
      // returns.
      ConstraintLayout viewUsp = (ConstraintLayout) rootView;

      // The cast of rootView throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new TemplateUspBinding((ConstraintLayout) rootView, btnShow, imgUsp, txtUspSubTitle,
          txtUspTitle, viewUsp);
    }
    // Reached only by a break; id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
