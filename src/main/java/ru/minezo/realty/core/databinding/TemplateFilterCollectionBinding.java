/*
 * Binds the template_filter_collection layout to typed fields: a ConstraintLayout root holding an
 * ImageView and a name TextView. inflate creates the tree and forwards its root to bind. bind
 * checks imgCollection and then txtCollectionName, and builds the binding only when both exist.
 * The root is stored twice, privately for getRoot and publicly as viewCollection, both pointing at
 * the same view.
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

public final class TemplateFilterCollectionBinding implements ViewBinding {
  /**
   * Shared with viewCollection; getRoot returns it typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final TextView txtCollectionName;

  @NonNull
  public final ConstraintLayout viewCollection;

  private TemplateFilterCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCollection, @NonNull TextView txtCollectionName,
      @NonNull ConstraintLayout viewCollection) {
    this.rootView = rootView;
    this.imgCollection = imgCollection;
    this.txtCollectionName = txtCollectionName;
    this.viewCollection = viewCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFilterCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned view is the layout root that bind expects. If
   * attachToParent is true the root is added to parent afterwards, so parent must then be
   * non-null.
   */
  @NonNull
  public static TemplateFilterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_filter_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFilterCollectionBinding bind(@NonNull View rootView) {
    // After a break this still holds the failed id; e.g. a layout lacking txtCollectionName ends
    // with id equal to R.id.txtCollectionName.
    int id;
    missingId: {
      id = R.id.imgCollection;
      ImageView imgCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.txtCollectionName;
      TextView txtCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectionName == null) {
        break missingId;
      }

      // Unchecked cast of the root; a different root type gives ClassCastException, not the
      // missing-view error.
      ConstraintLayout viewCollection = (ConstraintLayout) rootView;

      return new TemplateFilterCollectionBinding((ConstraintLayout) rootView, imgCollection,
          txtCollectionName, viewCollection);
    }
    // Only a missing child reaches this; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
