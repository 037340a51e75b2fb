/*
 * Builds a holder for the dialog_custom_obrilin layout: a title, a text, a TextView named
 * btnDialogOk, a negative and a positive MaterialButton, and a LinearLayout named viewButtons.
 * inflate creates the tree under an optional parent and hands the root to bind, which is also
 * callable directly on an existing root. bind searches in field order and either returns the
 * holder or throws a NullPointerException naming the first ID it cannot find. All fields are
 * final, so the holder keeps the views found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

/**
 * Binds dialog_custom_obrilin. All six children are required and are resolved once in bind.
 */
public final class DialogCustomObrilinBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as TextView; if the view carrying this ID is not a TextView, the generic lookup's
     * implicit cast throws ClassCastException at the assignment in bind.
     */
    @NonNull
    public final TextView btnDialogOk;

    @NonNull
    public final MaterialButton btnNegative;

    @NonNull
    public final MaterialButton btnPositive;

    @NonNull
    public final TextView txtText;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final LinearLayout viewButtons;

    private DialogCustomObrilinBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDialogOk,
            @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive, @NonNull TextView txtText,
            @NonNull TextView txtTitle, @NonNull LinearLayout viewButtons) {
        this.rootView = rootView;
        this.btnDialogOk = btnDialogOk;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.txtText = txtText;
        this.txtTitle = txtTitle;
        this.viewButtons = viewButtons;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomObrilinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the caller is responsible for placing getRoot into a dialog or
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomObrilinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that attaching happens only through the addView below; that
        // call requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_custom_obrilin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomObrilinBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. If btnPositive is missing, btnDialogOk and btnNegative are
        // found, id ends up holding btnPositive's ID, and the remaining three are skipped.
        missingId: {
            id = ru.minezo.realty.map.R.id.btnDialogOk;
            // findChildViewById searches the root's descendants, not the root itself, so each of
            // these IDs must sit on a child view.
            TextView btnDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogOk == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.btnNegative;
            MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.btnPositive;
            MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtText;
            TextView txtText = ViewBindings.findChildViewById(rootView, id);
            if (txtText == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.viewButtons;
            LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewButtons == null) {
                break missingId;
            }

            // All six children were found; this cast requires the layout's root to be a
            // FrameLayout.
            return new DialogCustomObrilinBinding((FrameLayout) rootView, btnDialogOk, btnNegative, btnPositive,
                    txtText, txtTitle, viewButtons);
        }
        // The ID left in id is that of the first failed lookup, and getResourceName turns it into
        // a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
