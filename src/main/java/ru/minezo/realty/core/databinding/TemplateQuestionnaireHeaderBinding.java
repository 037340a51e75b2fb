/*
 * Wraps the questionnaire header layout, whose root is a LinearLayout, in a holder for five views
 * found by ID. One of them is a RadialGraphViewGroup. inflate builds the tree and passes its root
 * to bind. bind checks the children in a fixed order and fails on the first one absent. Unlike the
 * list-item bindings, none of the exposed views is the root itself, so every field comes from an
 * ID lookup.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.RadialGraphViewGroup;

public final class TemplateQuestionnaireHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerDelimiter;

  @NonNull
  public final ConstraintLayout mainHeaderView;

  @NonNull
  public final TextView txtHeaderSubtitle;

  @NonNull
  public final TextView txtHeaderTitle;

  /**
   * The lookup result is assigned to this custom type. A view carrying this ID but of another
   * class fails in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final RadialGraphViewGroup viewGraph;

  private TemplateQuestionnaireHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerDelimiter, @NonNull ConstraintLayout mainHeaderView,
      @NonNull TextView txtHeaderSubtitle, @NonNull TextView txtHeaderTitle,
      @NonNull RadialGraphViewGroup viewGraph) {
    this.rootView = rootView;
    this.headerDelimiter = headerDelimiter;
    this.mainHeaderView = mainHeaderView;
    this.txtHeaderSubtitle = txtHeaderSubtitle;
    this.txtHeaderTitle = txtHeaderTitle;
    this.viewGraph = viewGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateQuestionnaireHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateQuestionnaireHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the header's own root. The parent, which
    // must be non-null when attachToParent is true, is joined afterwards through addView.
    View root = inflater.inflate(R.layout.template_questionnaire_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateQuestionnaireHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order is headerDelimiter, mainHeaderView, txtHeaderSubtitle, txtHeaderTitle,
      // viewGraph. This order decides which ID is reported when several views are missing.
      id = R.id.headerDelimiter;
      FrameLayout headerDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (headerDelimiter == null) {
        break missingId;
      }

      id = R.id.mainHeaderView;
      ConstraintLayout mainHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderView == null) {
        break missingId;
      }

      id = R.id.txtHeaderSubtitle;
      TextView txtHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = R.id.viewGraph;
      RadialGraphViewGroup viewGraph = ViewBindings.findChildViewById(rootView, id);
      if (viewGraph == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs only after all five children have been
      // found.
      return new TemplateQuestionnaireHeaderBinding((LinearLayout) rootView, headerDelimiter,
          mainHeaderView, txtHeaderSubtitle, txtHeaderTitle, viewGraph);
    }
    // id still holds the ID of the lookup that failed. For example, a missing txtHeaderTitle with
    // every earlier view present is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
