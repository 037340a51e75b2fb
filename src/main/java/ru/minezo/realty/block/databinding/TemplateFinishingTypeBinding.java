/*
 * Binds the finishing type item: a FrameLayout root with one required text view. inflate creates
 * the layout and passes it to bind. bind finds txtType, reuses the root as viewType, and otherwise
 * throws naming the missing id.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateFinishingTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtType;

  /**
   * The root itself, so viewType and getRoot() refer to one view.
   */
  @NonNull
  public final FrameLayout viewType;

  private TemplateFinishingTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView txtType,
      @NonNull FrameLayout viewType) {
    this.rootView = rootView;
    this.txtType = txtType;
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFinishingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFinishingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the explicit addView decides attachment. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.template_finishing_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFinishingTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root is cast only after txtType is found, so a missing text view is reported before a
      // wrong root type would be.
      FrameLayout viewType = (FrameLayout) rootView;

      return new TemplateFinishingTypeBinding((FrameLayout) rootView, txtType, viewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
