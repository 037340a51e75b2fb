/*
 * Binds the finishing section layout: a LinearLayout root holding a title and two RecyclerViews.
 * inflate creates the layout and delegates to bind. bind looks up the two lists and then the
 * title, and returns an instance only when all three exist, so callers can use the fields without
 * null checks.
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

public final class TemplateFinishingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFinishings;

  @NonNull
  public final RecyclerView recyclerTypes;

  @NonNull
  public final TextView title;

  private TemplateFinishingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFinishings, @NonNull RecyclerView recyclerTypes,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerFinishings = recyclerFinishings;
    this.recyclerTypes = recyclerTypes;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFinishingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_finishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFinishingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first missing view. If both lists are absent,
    // only recyclerFinishings is reported, because id still holds its value.
    missingId: {
      id = R.id.recyclerFinishings;
      RecyclerView recyclerFinishings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFinishings == null) {
        break missingId;
      }

      id = R.id.recyclerTypes;
      RecyclerView recyclerTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTypes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not searched, so it must be a LinearLayout or this line throws
      // ClassCastException.
      return new TemplateFinishingBinding((LinearLayout) rootView, recyclerFinishings,
          recyclerTypes, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
