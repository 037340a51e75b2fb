/*
 * Holds typed references to the views of the view_questionnaire_textarea layout under a
 * LinearLayout root: a title, a hint, a text input inside a TextInputLayout, and two text buttons.
 * Both inflate methods end in bind, and bind can also be called on a view tree the caller already
 * has. bind looks up each child by id and builds the binding only when all six are found;
 * otherwise it throws an exception naming the first missing id.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.core.R;

public final class ViewQuestionnaireTextareaBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's root
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bottomSheetHint;

    @NonNull
    public final TextView btnReadyFilter;

    @NonNull
    public final TextView btnResetFilter;

    @NonNull
    public final TextInputLayout ilTextArea;

    @NonNull
    public final TextView txtBottomSheetTitle;

    @NonNull
    public final TextInputEditText txtTextArea;

    /**
     * Private so that instances come only from bind, after every view has been found non-null.
     */
    private ViewQuestionnaireTextareaBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bottomSheetHint, @NonNull TextView btnReadyFilter,
            @NonNull TextView btnResetFilter, @NonNull TextInputLayout ilTextArea,
            @NonNull TextView txtBottomSheetTitle, @NonNull TextInputEditText txtTextArea) {
        this.rootView = rootView;
        this.bottomSheetHint = bottomSheetHint;
        this.btnReadyFilter = btnReadyFilter;
        this.btnResetFilter = btnResetFilter;
        this.ilTextArea = ilTextArea;
        this.txtBottomSheetTitle = txtBottomSheetTitle;
        this.txtTextArea = txtTextArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQuestionnaireTextareaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQuestionnaireTextareaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so that the parent's LayoutParams are still
        // applied, then adds the root to the parent by hand when asked; bind runs on the root
        // either way.
        View root = inflater.inflate(R.layout.view_questionnaire_textarea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQuestionnaireTextareaBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id of the view that
        // could not be found.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so reaching the code
        // after the block means some view was absent.
        missingId: {
            id = R.id.bottomSheetHint;
            TextView bottomSheetHint = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHint == null) {
                break missingId;
            }

            id = R.id.btnReadyFilter;
            TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnReadyFilter == null) {
                break missingId;
            }

            id = R.id.btnResetFilter;
            TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnResetFilter == null) {
                break missingId;
            }

            id = R.id.ilTextArea;
            TextInputLayout ilTextArea = ViewBindings.findChildViewById(rootView, id);
            if (ilTextArea == null) {
                break missingId;
            }

            id = R.id.txtBottomSheetTitle;
            TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomSheetTitle == null) {
                break missingId;
            }

            id = R.id.txtTextArea;
            TextInputEditText txtTextArea = ViewBindings.findChildViewById(rootView, id);
            if (txtTextArea == null) {
                break missingId;
            }

            return new ViewQuestionnaireTextareaBinding((LinearLayout) rootView, bottomSheetHint,
                    btnReadyFilter, btnResetFilter, ilTextArea, txtBottomSheetTitle, txtTextArea);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // shows a readable view name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
