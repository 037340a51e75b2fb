/*
 * Ties the template_favorite_questionnaire layout to typed fields for its named views, so callers
 * read fields instead of searching the tree. An instance is made only through inflate or bind.
 * inflate builds the view tree and hands its root to bind. bind looks up each id in a fixed order
 * and either returns a fully filled binding or throws. The root is held privately for getRoot and
 * also exposed as viewQuestionnaire, so both refer to one ConstraintLayout object.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class TemplateFavoriteQuestionnaireBinding implements ViewBinding {
  /**
   * Same object as viewQuestionnaire; kept private and reached only through getRoot.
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
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout viewQuestionnaire;

  @NonNull
  public final FrameLayout viewVerticalDelimiter;

  /**
   * Private, so every instance comes from bind, which passes only views it has checked for null.
   */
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

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static TemplateFavoriteQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets layout parameters suited to it. attachToRoot stays
   * false because with true the inflater would return the parent, and bind would then search the
   * wrong tree. When attachToParent is true the root is added by hand, so parent must then be
   * non-null.
   */
  @NonNull
  public static TemplateFavoriteQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_favorite_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFavoriteQuestionnaireBinding bind(@NonNull View rootView) {
    // id always holds the id being tried, so after a break it names the first missing view. For
    // example, if bottomHidden and bottomLine exist but txtClientCommentText does not, the break
    // leaves id at R.id.txtClientCommentText and the later lookups never run.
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

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException before viewVerticalDelimiter is checked.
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
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
