/*
 * Wraps the template_block_chips_container layout, a HorizontalScrollView that holds a
 * LinearLayout container. Only the container is looked up by ID. The scrollView field is the root
 * itself, so getRoot and scrollView return the same object. Callers typically put content into
 * container and scroll it through scrollView.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockChipsContainerBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HorizontalScrollView scrollView;

  private TemplateBlockChipsContainerBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout container, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockChipsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockChipsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the HorizontalScrollView root rather than parent.
    // If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.template_block_chips_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockChipsContainerBinding bind(@NonNull View rootView) {
    int id;
    // R.id.container is the only ID checked, so any failure from this block names that ID.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused as scrollView. A root that is not a
      // HorizontalScrollView throws ClassCastException at this cast.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new TemplateBlockChipsContainerBinding((HorizontalScrollView) rootView, container,
          scrollView);
    }
    // Reached only when container is absent. The resource name is resolved for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
