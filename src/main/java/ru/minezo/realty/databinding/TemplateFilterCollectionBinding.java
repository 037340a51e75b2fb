/*
 * Binds the template_filter_collection layout, which has an image and a name text under a
 * ConstraintLayout root. inflate creates the tree and calls bind, and bind looks up both children
 * by id before calling the private constructor. viewCollection and rootView refer to the same root
 * object. If either child is missing, bind throws a NullPointerException naming its id rather than
 * returning a partial binding.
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

public final class TemplateFilterCollectionBinding implements ViewBinding {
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
    // Equivalent to inflate(inflater, null, false), so the root is detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFilterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the container
    // while still returning the root. Attaching is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.template_filter_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFilterCollectionBinding bind(@NonNull View rootView) {
    // Each lookup writes id first, so a break leaves in id the lookup that failed. If
    // imgCollection is missing, the error names imgCollection and txtCollectionName is never
    // searched.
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

      // The root is cast rather than searched, since the lookups only cover its children; a root
      // of another type gives ClassCastException.
      ConstraintLayout viewCollection = (ConstraintLayout) rootView;

      return new TemplateFilterCollectionBinding((ConstraintLayout) rootView, imgCollection,
          txtCollectionName, viewCollection);
    }
    // getResourceName gives the id's full resource name, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
