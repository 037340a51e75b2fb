/*
 * Holds typed references to the views of the template_favorite_questionnaire layout so callers can
 * use them without their own findViewById calls. Both inflate overloads build the view tree and
 * pass its root to bind. bind can also be called on a tree inflated elsewhere; it finds each
 * required child by id and hands them all to the private constructor. All fields are final and set
 * once, so a binding always reflects the tree it was built from. If any child is missing, bind
 * throws a NullPointerException that names its id.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateFavoriteQuestionnaireBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind puts the same object here and in viewQuestionnaire.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomHidden;

  @NonNull
  public final FrameLayout bottomLine;

  @NonNull
  public final TextView txtClientCommentText;

  @NonNull
  public final TextView txtFillParameters;

  @NonNull
  public final TextView txtOtherText;

  @NonNull
  public final TextView txtRollUp;

  @NonNull
  public final TextView txtWelcomeName;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewQuestionnaire;

  @NonNull
  public final FrameLayout viewVerticalDelimiter;

  private TemplateFavoriteQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomHidden, @NonNull FrameLayout bottomLine,
      @NonNull TextView txtClientCommentText, @NonNull TextView txtFillParameters,
      @NonNull TextView txtOtherText, @NonNull TextView txtRollUp, @NonNull TextView txtWelcomeName,
      @NonNull ConstraintLayout viewQuestionnaire, @NonNull FrameLayout viewVerticalDelimiter) {
    this.rootView = rootView;
    this.bottomHidden = bottomHidden;
    this.bottomLine = bottomLine;
    this.txtClientCommentText = txtClientCommentText;
    this.txtFillParameters = txtFillParameters;
    this.txtOtherText = txtOtherText;
    this.txtRollUp = txtRollUp;
    this.txtWelcomeName = txtWelcomeName;
    this.viewQuestionnaire = viewQuestionnaire;
    this.viewVerticalDelimiter = viewVerticalDelimiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFavoriteQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; use the three-argument
    // overload when its size must come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFavoriteQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent only supplies layout
    // params here, and the addView below does the attaching, so inflate returns the layout's root
    // rather than the parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.template_favorite_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFavoriteQuestionnaireBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read after the block, so after a break it still holds the
    // id that was not found. Example: bottomHidden is found but bottomLine is not, so the message
    // names R.id.bottomLine. Lookups run in field order, and only the first missing view is
    // reported.
    int id;
    missingId: {
      id = R.id.bottomHidden;
      FrameLayout bottomHidden = ViewBindings.findChildViewById(rootView, id);
      if (bottomHidden == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      FrameLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.txtClientCommentText;
      TextView txtClientCommentText = ViewBindings.findChildViewById(rootView, id);
      if (txtClientCommentText == null) {
        break missingId;
      }

      id = R.id.txtFillParameters;
      TextView txtFillParameters = ViewBindings.findChildViewById(rootView, id);
      if (txtFillParameters == null) {
        break missingId;
      }

      id = R.id.txtOtherText;
      TextView txtOtherText = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherText == null) {
        break missingId;
      }

      id = R.id.txtRollUp;
      TextView txtRollUp = ViewBindings.findChildViewById(rootView, id);
      if (txtRollUp == null) {
        break missingId;
      }

      id = R.id.txtWelcomeName;
      TextView txtWelcomeName = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeName == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches below the root. A root that
      // is not a ConstraintLayout fails here with ClassCastException, not with the missing-id
      // message.
      ConstraintLayout viewQuestionnaire = (ConstraintLayout) rootView;

      id = R.id.viewVerticalDelimiter;
      FrameLayout viewVerticalDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDelimiter == null) {
        break missingId;
      }

      return new TemplateFavoriteQuestionnaireBinding((ConstraintLayout) rootView, bottomHidden,
          bottomLine, txtClientCommentText, txtFillParameters, txtOtherText, txtRollUp,
          txtWelcomeName, viewQuestionnaire, viewVerticalDelimiter);
    }
    // Turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
