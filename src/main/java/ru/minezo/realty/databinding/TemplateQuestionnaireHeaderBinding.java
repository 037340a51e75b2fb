/*
 * Wraps the template_questionnaire_header layout, whose root is a LinearLayout, in a binding with
 * five required children, one of them a RadialGraphViewGroup. inflate creates the views without
 * attaching them, adds them to a parent if asked, and then calls bind. bind can also be used on
 * its own with a view that is already inflated. It checks the children in a fixed order and throws
 * on the first one it cannot find, so a binding it returns has every field set.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;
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

  @NonNull
  public final RadialGraphViewGroup viewGraph;

  /**
   * Only bind reaches this constructor, once all five lookups have returned non-null views.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateQuestionnaireHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root and not parent, which bind requires.
    // Attaching happens afterwards, only on request. With a null parent and attachToParent true,
    // the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.template_questionnaire_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateQuestionnaireHeaderBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept in "id".
    int id;
    missingId: {
      // Children are checked as headerDelimiter, mainHeaderView, txtHeaderSubtitle,
      // txtHeaderTitle, viewGraph. If more than one is missing, only the first in this sequence
      // appears in the error.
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
      // findChildViewById is generic in its result type, so a view with this id that is not a
      // RadialGraphViewGroup fails with ClassCastException at this assignment, not with the
      // missing-view error below.
      RadialGraphViewGroup viewGraph = ViewBindings.findChildViewById(rootView, id);
      if (viewGraph == null) {
        break missingId;
      }

      // No field here refers to the root itself, so it is reachable only through getRoot. A root
      // that is not a LinearLayout fails this cast.
      return new TemplateQuestionnaireHeaderBinding((LinearLayout) rootView, headerDelimiter,
          mainHeaderView, txtHeaderSubtitle, txtHeaderTitle, viewGraph);
    }
    // Only a break reaches this point, with id still set to the child that was not found. The name
    // from getResourceName goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
