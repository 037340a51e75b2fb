/*
 * Wraps the questionnaire type row layout, a ConstraintLayout root, in a holder for a chevron
 * icon, three text views, a bottom-line frame and the root itself as viewForm. inflate builds the
 * tree and passes its root to bind. bind finds the five children in a fixed order and either
 * returns the holder or throws naming the first missing ID. The holder's fields never change after
 * construction.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class TemplateQuestionnaireTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChevron;

  /**
   * This is a separate view from txtTitle, and each has its own required ID in bind.
   */
  @NonNull
  public final TextView txtEmptyTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final FrameLayout viewBottomLine;

  /**
   * This is the same object as the root, not a view found by ID.
   */
  @NonNull
  public final ConstraintLayout viewForm;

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
    // Passing a null parent means the root's layout parameters are not fitted to a container, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateQuestionnaireTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the row's root as the returned view for bind. The
    // parent, which must be non-null when attachToParent is true, is attached afterwards with
    // addView.
    View root = inflater.inflate(R.layout.template_questionnaire_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateQuestionnaireTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run imgChevron, txtEmptyTitle, txtTitle, txtValue, viewBottomLine. For example, if
      // txtTitle and viewBottomLine are both missing, txtTitle is the ID reported.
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      FrameLayout viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast comes after all five lookups succeed. A root of another type throws
      // ClassCastException only once every child is present.
      ConstraintLayout viewForm = (ConstraintLayout) rootView;

      return new TemplateQuestionnaireTypeBinding((ConstraintLayout) rootView, imgChevron,
          txtEmptyTitle, txtTitle, txtValue, viewBottomLine, viewForm);
    }
    // The int ID is resolved to its package:type/name form, so the message names the view missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
