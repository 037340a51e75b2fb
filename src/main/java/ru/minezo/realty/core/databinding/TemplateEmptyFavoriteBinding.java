/*
 * Binds the template_empty_favorite layout: a ConstraintLayout root holding a MaterialButton, two
 * TextViews and a LinearLayout, each one required. inflate creates the root from the layout and
 * passes it to bind. bind looks the four views up in order and either returns the filled binding
 * or throws a NullPointerException naming the first one that is absent.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class TemplateEmptyFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSearchFlat;

  @NonNull
  public final TextView txtNotFoundText;

  @NonNull
  public final TextView txtNotFoundTitle;

  /**
   * Found by id below the root and separate from it. If the view carrying this id has another
   * type, the assignment in bind throws ClassCastException.
   */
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
    // The root is attached by addView rather than by the inflater, so it is added only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.template_empty_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEmptyFavoriteBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id holding that view's ID.
    int id;
    // The lookup order is btnSearchFlat, txtNotFoundText, txtNotFoundTitle, viewNotFound. id is
    // set before each lookup, so on a break it names the first absent view and the remaining views
    // go unchecked.
    missingId: {
      id = R.id.btnSearchFlat;
      MaterialButton btnSearchFlat = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchFlat == null) {
        break missingId;
      }

      id = R.id.txtNotFoundText;
      TextView txtNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundText == null) {
        break missingId;
      }

      id = R.id.txtNotFoundTitle;
      TextView txtNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundTitle == null) {
        break missingId;
      }

      id = R.id.viewNotFound;
      LinearLayout viewNotFound = ViewBindings.findChildViewById(rootView, id);
      if (viewNotFound == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new TemplateEmptyFavoriteBinding((ConstraintLayout) rootView, btnSearchFlat,
          txtNotFoundText, txtNotFoundTitle, viewNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
