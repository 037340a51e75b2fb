/*
 * Binds the questionnaire layout, giving callers its ConstraintLayout root and six required child
 * views through typed public final fields. The inflate overloads inflate the layout without
 * letting the inflater attach it, optionally add it to a parent, and then call bind. bind can also
 * be used on an existing view. It finds every view by id in declaration order, builds the object
 * only when none is missing, and otherwise throws with the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

public final class ActivityQuestionnaireBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnClearFilters;

  @NonNull
  public final MaterialButton btnSaveQuestionnaire;

  @NonNull
  public final FrameLayout frameButton;

  @NonNull
  public final RecyclerView questionnaireRecycler;

  @NonNull
  public final LinearLayout viewToolbar;

  private ActivityQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull TextView btnClearFilters,
      @NonNull MaterialButton btnSaveQuestionnaire, @NonNull FrameLayout frameButton,
      @NonNull RecyclerView questionnaireRecycler, @NonNull LinearLayout viewToolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearFilters = btnClearFilters;
    this.btnSaveQuestionnaire = btnSaveQuestionnaire;
    this.frameButton = frameButton;
    this.questionnaireRecycler = questionnaireRecycler;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout parameters and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so the inflater returns the layout's root, which is what
    // bind needs. Attaching a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionnaireBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If both btnClearFilters and viewToolbar were absent, the loop of checks would stop at
      // btnClearFilters and report that one.
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnSaveQuestionnaire;
      MaterialButton btnSaveQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQuestionnaire == null) {
        break missingId;
      }

      id = R.id.frameButton;
      FrameLayout frameButton = ViewBindings.findChildViewById(rootView, id);
      if (frameButton == null) {
        break missingId;
      }

      id = R.id.questionnaireRecycler;
      RecyclerView questionnaireRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireRecycler == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      LinearLayout viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new ActivityQuestionnaireBinding((ConstraintLayout) rootView, btnBack,
          btnClearFilters, btnSaveQuestionnaire, frameButton, questionnaireRecycler, viewToolbar);
    }
    // The error text includes the complete resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
