/*
 * Binds the dialog_progress layout: a LinearLayout root with a ProgressBar and a loading-text
 * TextView. Both inflate overloads end in bind, which resolves the two children in order and
 * throws a NullPointerException naming the first one missing.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtLoadingText;

    private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView txtLoadingText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.txtLoadingText = txtLoadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build LayoutParams for the
        // root, so the layout_ attributes on the root are not applied until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the addView below is the only attach step, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The two IDs here come from different R classes: ru.minezo.realty.map.R for
            // progressBar and ru.minezo.realty.R for txtLoadingText.
            id = ru.minezo.realty.map.R.id.progressBar;
            // If progressBar is not found, the method throws naming its ID, and txtLoadingText is
            // never searched.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtLoadingText;
            TextView txtLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (txtLoadingText == null) {
                break missingId;
            }

            // Both children were found; the cast requires the layout's root to be a LinearLayout.
            return new DialogProgressBinding((LinearLayout) rootView, progressBar, txtLoadingText);
        }
        // id still holds the ID of the lookup that returned null, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
