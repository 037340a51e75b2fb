/*
 * Holds typed references into the build-progress layout: a LinearLayout root containing a quarters
 * RecyclerView, a years RecyclerView and a title TextView. inflate inflates the layout, optionally
 * attaches it to the given parent, and passes the root to bind. bind resolves the three children
 * by id in order and throws on the first one missing.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBuildprogressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerQuarters;

  @NonNull
  public final RecyclerView recyclerYears;

  @NonNull
  public final TextView title;

  private TemplateBuildprogressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerQuarters, @NonNull RecyclerView recyclerYears,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerQuarters = recyclerQuarters;
    this.recyclerYears = recyclerYears;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBuildprogressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBuildprogressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_buildprogress, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBuildprogressBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // Lookups run in the order recyclerQuarters, recyclerYears, title. If only title is missing,
    // both recyclers are found and id ends as R.id.title before the break.
    missingId: {
      id = R.id.recyclerQuarters;
      RecyclerView recyclerQuarters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuarters == null) {
        break missingId;
      }

      id = R.id.recyclerYears;
      RecyclerView recyclerYears = ViewBindings.findChildViewById(rootView, id);
      if (recyclerYears == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new TemplateBuildprogressBinding((LinearLayout) rootView, recyclerQuarters,
          recyclerYears, title);
    }
    // The message carries the full resource name of the id that failed, so the absent view is
    // identifiable from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
