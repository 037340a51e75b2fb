/*
 * Binds the empty favorites layout, whose views are a LinearLayout, a title and a text TextView
 * and a MaterialButton under a ConstraintLayout root. The inflate methods build the tree and hand
 * it to bind, which collects each child by id and throws a NullPointerException naming the first
 * missing one. Callers then reach the views through the public fields and the root through
 * getRoot.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class TemplateEmptyFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material library's MaterialButton, so the view under this id must be one; a plain
   * Button there would make bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton btnSearchFlat;

  @NonNull
  public final TextView txtNotFoundText;

  @NonNull
  public final TextView txtNotFoundTitle;

  @NonNull
  public final LinearLayout viewNotFound;

  private TemplateEmptyFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSearchFlat, @NonNull TextView txtNotFoundText,
      @NonNull TextView txtNotFoundTitle, @NonNull LinearLayout viewNotFound) {
    this.rootView = rootView;
    this.btnSearchFlat = btnSearchFlat;
    this.txtNotFoundText = txtNotFoundText;
    this.txtNotFoundTitle = txtNotFoundTitle;
    this.viewNotFound = viewNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.template_empty_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEmptyFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ids come from ru.minezo.realty.map.R, not from the R that owns the layout. They must
      // match the layout's ids, or bind throws at the first lookup.
      id = ru.minezo.realty.map.R.id.btnSearchFlat;
      MaterialButton btnSearchFlat = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchFlat == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtNotFoundText;
      TextView txtNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundText == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtNotFoundTitle;
      TextView txtNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewNotFound;
      LinearLayout viewNotFound = ViewBindings.findChildViewById(rootView, id);
      if (viewNotFound == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to ConstraintLayout only
      // here, so a root of another type fails after the children were already found.
      return new TemplateEmptyFavoriteBinding((ConstraintLayout) rootView, btnSearchFlat,
          txtNotFoundText, txtNotFoundTitle, viewNotFound);
    }
    // For example, if viewNotFound were absent, id would still hold its map.R id and the message
    // would carry that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
