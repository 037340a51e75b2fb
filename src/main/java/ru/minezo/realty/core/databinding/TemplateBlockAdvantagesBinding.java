/*
 * Wraps the advantages block template, a ConstraintLayout holding one image and one text view, and
 * exposes both as typed fields. inflate inflates the template and delegates to bind, which looks
 * up the image and then the text by id and throws naming the first one not found.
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

public final class TemplateBlockAdvantagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdvantage;

  @NonNull
  public final TextView txtAdvantage;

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
    // No parent is given, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root afterwards and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.template_block_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockAdvantagesBinding bind(@NonNull View rootView) {
    // id carries the latest lookup, so after a break it identifies the missing child; if
    // imgAdvantage is missing, txtAdvantage is not looked up.
    int id;
    missingId: {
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

      // Built only when both children exist; the cast requires a ConstraintLayout root.
      return new TemplateBlockAdvantagesBinding((ConstraintLayout) rootView, imgAdvantage,
          txtAdvantage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the failed id to its resource name for the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
