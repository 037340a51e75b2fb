/*
 * Binds the template_empty_recycler layout, whose root is itself the RecyclerView, so bind does no
 * id lookups and only checks and casts the given view. inflate creates that root and passes it to
 * bind.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.core.R;

public final class TemplateEmptyRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so this field and getRoot can be used interchangeably.
   */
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
    // With no lookups that could fail, a null root is the only case that throws
    // NullPointerException here, with the message rootView. A root of any other type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerViewFree = (RecyclerView) rootView;

    return new TemplateEmptyRecyclerBinding((RecyclerView) rootView, recyclerViewFree);
  }
}
