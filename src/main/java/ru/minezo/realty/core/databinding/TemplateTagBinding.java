/*
 * Wraps the tag layout, a FrameLayout root holding a single text view, in a typed holder. inflate
 * builds the tree and passes its root to bind. bind throws with the resource name if the text view
 * is absent.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class TemplateTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTagDetail;

  private TemplateTagBinding(@NonNull FrameLayout rootView, @NonNull TextView txtTagDetail) {
    this.rootView = rootView;
    this.txtTagDetail = txtTagDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateTagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the tag's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.template_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.txtTagDetail;
      TextView txtTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTagDetail == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TemplateTagBinding((FrameLayout) rootView, txtTagDetail);
    }
    // Reached only when txtTagDetail is missing. The message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
