/*
 * Gives typed access to the views of the template_tag_search_all layout so callers avoid repeated
 * findViewById calls. Both inflate overloads build the view tree and pass its root to bind. bind
 * checks for the one required child and wraps it, together with the root, in an immutable
 * instance. bind can also be called directly on a view that is already inflated.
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

/**
 * Every field is final and set once by the private constructor, so an instance is only ever
 * produced by bind and never changes afterwards.
 */
public final class TemplateTagSearchAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTagDetail;

  @NonNull
  public final FrameLayout viewTag;

  private TemplateTagSearchAllBinding(@NonNull FrameLayout rootView, @NonNull TextView txtTagDetail,
      @NonNull FrameLayout viewTag) {
    this.rootView = rootView;
    this.txtTagDetail = txtTagDetail;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateTagSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateTagSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view; attaching is done explicitly below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_tag_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateTagSearchAllBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path. id is
    // assigned before the lookup, so on a break it still names the view that was not found.
    missingId: {
      id = R.id.txtTagDetail;
      TextView txtTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTagDetail == null) {
        break missingId;
      }

      // viewTag is the root itself, not a looked-up child, so viewTag and getRoot return the same
      // FrameLayout.
      FrameLayout viewTag = (FrameLayout) rootView;

      return new TemplateTagSearchAllBinding((FrameLayout) rootView, txtTagDetail, viewTag);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
