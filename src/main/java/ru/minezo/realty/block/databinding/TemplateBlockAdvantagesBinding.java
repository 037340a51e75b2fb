/*
 * Binds one advantage item: an image and a text view inside a ConstraintLayout root. The inflate
 * overloads build the tree from R.layout.template_block_advantages, attach it only on request, and
 * delegate to bind. bind returns a binding holding both views or throws NullPointerException
 * naming the missing one.
 */
package ru.minezo.realty.block.databinding;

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

import ru.minezo.realty.block.R;

public final class TemplateBlockAdvantagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdvantage;

  @NonNull
  public final TextView txtAdvantage;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private TemplateBlockAdvantagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAdvantage, @NonNull TextView txtAdvantage) {
    this.rootView = rootView;
    this.imgAdvantage = imgAdvantage;
    this.txtAdvantage = txtAdvantage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without receiving the view, so the inflated root, not
    // the parent, reaches bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.template_block_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockAdvantagesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below the block.
    int id;
    missingId: {
      // Lookup order matters for the message. If both views are absent, imgAdvantage is reported
      // because it is checked first and the break skips the second search.
      id = R.id.imgAdvantage;
      ImageView imgAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvantage == null) {
        break missingId;
      }

      id = R.id.txtAdvantage;
      TextView txtAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvantage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new TemplateBlockAdvantagesBinding((ConstraintLayout) rootView, imgAdvantage,
          txtAdvantage);
    }
    // getResourceName gives a readable package:id/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
