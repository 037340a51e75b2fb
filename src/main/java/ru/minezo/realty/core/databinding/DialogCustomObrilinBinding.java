/*
 * Connects the dialog_custom_obrilin layout to code: inflate builds the tree and bind checks each
 * child before the binding is constructed, so holders of an instance can use every field without
 * checks. Because btnDialogOk, both MaterialButtons and viewButtons are all required, a layout
 * variant that drops any of them makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

/**
 * Binds dialog_custom_obrilin, a FrameLayout root with title and text TextViews, the TextView
 * btnDialogOk, two MaterialButtons and the LinearLayout viewButtons. All six must exist in the
 * inflated layout, or bind throws.
 */
public final class DialogCustomObrilinBinding implements ViewBinding {
    /**
     * Root FrameLayout handed back by getRoot; bind casts to this type only after every child
     * lookup has succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A TextView despite its name, so it offers TextView rather than button APIs; the layout must
     * keep a TextView or a subclass under this id.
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

    /**
     * The only container child bound; it is typed LinearLayout, so bind fails with
     * ClassCastException if the layout changes it to another ViewGroup.
     */
    @NonNull
    public final LinearLayout viewButtons;

    /**
     * Private: bind is the only caller, after all six lookups returned non-null views.
     */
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomObrilinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater create layout params for the root; attaching is left to
        // the addView below, so the returned root is always the inflated FrameLayout.
        View root = inflater.inflate(R.layout.dialog_custom_obrilin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomObrilinBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btnDialogOk;
            TextView btnDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogOk == null) {
                break missingId;
            }

            id = R.id.btnNegative;
            MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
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

            id = R.id.viewButtons;
            LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewButtons == null) {
                break missingId;
            }

            return new DialogCustomObrilinBinding((FrameLayout) rootView, btnDialogOk, btnNegative, btnPositive,
                    txtText, txtTitle, viewButtons);
        }
        // id still holds the failed lookup's value, because each step assigns it before calling
        // findChildViewById.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
