/*
 * Ties the dialog_info layout to three typed TextView references. Either inflate overload feeds
 * the root of the new tree to bind, which looks up the OK label, text and title in that order and
 * constructs the binding only when all are found; otherwise it throws with the name of the first
 * absent id.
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

import ru.minezo.realty.core.R;

/**
 * Binds dialog_info, a LinearLayout root with three required TextViews. The field names match
 * DialogCustomObrilinBinding, but the classes share no type beyond ViewBinding, so code
 * written for one cannot take the other.
 */
public final class DialogInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView, not a Button; bind requires it to be present and of that type.
     */
    @NonNull
    public final TextView btnDialogOk;

    @NonNull
    public final TextView txtText;

    @NonNull
    public final TextView txtTitle;

    private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialogOk,
            @NonNull TextView txtText, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnDialogOk = btnDialogOk;
        this.txtText = txtText;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Short form for a detached root; the caller decides where the LinearLayout goes.
     */
    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btnDialogOk;
            TextView btnDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogOk == null) {
                break missingId;
            }

            id = R.id.txtText;
            TextView txtText = ViewBindings.findChildViewById(rootView, id);
            if (txtText == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a layout whose root is of another type
            // fails with ClassCastException after all three lookups pass.
            return new DialogInfoBinding((LinearLayout) rootView, btnDialogOk, txtText, txtTitle);
        }
        // Runs only after a break, with id set to the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
