/*
 * Binds the template_questionnaire_type layout, whose root is a ConstraintLayout, to six public
 * fields. inflate creates the layout without attaching it, adds it to a parent on request, and
 * then calls bind. bind resolves the five children in order and uses the root itself as viewForm.
 * The first child it fails to find stops the lookup and is named in the thrown exception, so a
 * binding that is returned always has all its fields set.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateQuestionnaireTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final TextView txtEmptyTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final FrameLayout viewBottomLine;

  @NonNull
  public final ConstraintLayout viewForm;

  /**
   * Only bind calls this constructor, and it passes the same root object as both rootView and
   * viewForm.
   */
  private TemplateQuestionnaireTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChevron, @NonNull TextView txtEmptyTitle, @NonNull TextView txtTitle,
      @NonNull TextView txtValue, @NonNull FrameLayout viewBottomLine,
      @NonNull ConstraintLayout viewForm) {
    this.rootView = rootView;
    this.imgChevron = imgChevron;
    this.txtEmptyTitle = txtEmptyTitle;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
    this.viewBottomLine = viewBottomLine;
    this.viewForm = viewForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateQuestionnaireTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateQuestionnaireTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root rather than parent. Attaching is
    // a separate step so that bind always gets that root. If attachToParent is true while parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.template_questionnaire_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateQuestionnaireTypeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept in "id".
    int id;
    missingId: {
      // Order of checks: imgChevron, txtEmptyTitle, txtTitle, txtValue, viewBottomLine. When
      // txtEmptyTitle and viewBottomLine are both absent, for example, only txtEmptyTitle is
      // reported.
      id = R.id.imgChevron;
      ImageView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      // txtTitle and txtValue use ids from ru.minezo.realty.map.R. The others use this package's R.
      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      FrameLayout viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // viewForm is the root cast to ConstraintLayout, so it aliases rootView. It is not searched
      // for by id. A root of another type throws ClassCastException here, after all child lookups
      // have passed.
      ConstraintLayout viewForm = (ConstraintLayout) rootView;

      return new TemplateQuestionnaireTypeBinding((ConstraintLayout) rootView, imgChevron,
          txtEmptyTitle, txtTitle, txtValue, viewBottomLine, viewForm);
    }
    // Reached only through a break. id names the first missing child, and getResourceName renders
    // it for the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
