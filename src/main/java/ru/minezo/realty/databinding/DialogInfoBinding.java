/*
 * Gives typed access to the dialog_info layout: a LinearLayout root with a title, a text and a
 * TextView named btnDialogOk. inflate builds the tree and delegates to bind, which resolves the
 * three IDs in order and throws a NullPointerException naming the first one it does not find.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class DialogInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it; with
     * attachToParent false, a null parent is allowed.
     */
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
        int id;
        // id is updated before each lookup so the exception after the block reports the failing
        // ID. Example: a layout without txtTitle passes the first two lookups and fails with
        // txtTitle's name.
        missingId: {
            id = ru.minezo.realty.map.R.id.btnDialogOk;
            TextView btnDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogOk == null) {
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

            // The cast assumes the layout's root is a LinearLayout, matching getRoot's return
            // type.
            return new DialogInfoBinding((LinearLayout) rootView, btnDialogOk, txtText, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
