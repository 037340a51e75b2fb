/*
 * Binds a layout whose only view is a RecyclerView at its root, so bind does no lookup by id and
 * exposes the same RecyclerView through both getRoot and recyclerViewFree.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.R;

public final class TemplateEmptyRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewFree;

  private TemplateEmptyRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewFree) {
    this.rootView = rootView;
    this.recyclerViewFree = recyclerViewFree;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateEmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_empty_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateEmptyRecyclerBinding bind(@NonNull View rootView) {
    // The only failure checked by hand: a null view throws NullPointerException here rather than
    // at the cast, and no resource name is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than searched for, since the wanted view is the root itself; any other view type
    // throws ClassCastException.
    RecyclerView recyclerViewFree = (RecyclerView) rootView;

    return new TemplateEmptyRecyclerBinding((RecyclerView) rootView, recyclerViewFree);
  }
}
