/*
 * Gives typed access to six child views of the activity_questionnaire layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind. bind looks up each id in field order, throws
 * at the first one that is missing, and builds the instance only after all six are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Built only by bind through the private constructor. getRoot returns the ConstraintLayout that
 * bind received.
 */
public final class ActivityQuestionnaireBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Each of these final fields is fixed, once bind succeeds, to the view found for its id.
     */
    @NonNull public final FrameLayout btnBack;
    @NonNull public final TextView btnClearFilters;
    @NonNull public final com.google.android.material.button.MaterialButton btnSaveQuestionnaire;
    @NonNull public final FrameLayout frameButton;
    @NonNull public final RecyclerView questionnaireRecycler;
    @NonNull public final LinearLayout viewToolbar;

    private ActivityQuestionnaireBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout btnBack,
        @NonNull TextView btnClearFilters,
        @NonNull com.google.android.material.button.MaterialButton btnSaveQuestionnaire,
        @NonNull FrameLayout frameButton,
        @NonNull RecyclerView questionnaireRecycler,
        @NonNull LinearLayout viewToolbar) {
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
        // The same object that was passed to bind, not a copy.
        return rootView;
    }

    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so placing the root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false, so attaching happens only through the addView below. The
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(ru.minezo.realty.R.layout.activity_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has been added
        // to the parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException with the resource name of the first missing id, in field order.
     * If rootView is not a ConstraintLayout, the cast on the return line throws
     * ClassCastException, and only after all six lookups have passed.
     */
    @NonNull
    public static ActivityQuestionnaireBinding bind(@NonNull View rootView) {
                FrameLayout btnBack = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnBack);
                if (btnBack == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnBack;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // The result is cast to TextView on assignment. A view of a different class under
                // this id fails with ClassCastException rather than the missing-view message.
                TextView btnClearFilters = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnClearFilters);
                if (btnClearFilters == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnClearFilters;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                MaterialButton btnSaveQuestionnaire = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnSaveQuestionnaire);
                if (btnSaveQuestionnaire == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnSaveQuestionnaire;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // frameButton and viewToolbar resolve through ru.minezo.realty.R, the rest through
                // ru.minezo.realty.map.R. An id change must go to the matching class.
                FrameLayout frameButton = ViewBindings.findChildViewById(rootView, ru.minezo.realty.R.id.frameButton);
                if (frameButton == null) {
                    int missingId = ru.minezo.realty.R.id.frameButton;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                RecyclerView questionnaireRecycler = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.questionnaireRecycler);
                if (questionnaireRecycler == null) {
                    int missingId = ru.minezo.realty.map.R.id.questionnaireRecycler;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                LinearLayout viewToolbar = ViewBindings.findChildViewById(rootView, ru.minezo.realty.R.id.viewToolbar);
                if (viewToolbar == null) {
                    int missingId = ru.minezo.realty.R.id.viewToolbar;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
            // Two parameters are FrameLayout, btnBack and frameButton. Swapping them in this call
            // would still compile but would bind each field to the other view.
            return new ActivityQuestionnaireBinding((ConstraintLayout) rootView, btnBack, btnClearFilters, btnSaveQuestionnaire, frameButton, questionnaireRecycler, viewToolbar);
    }
}
