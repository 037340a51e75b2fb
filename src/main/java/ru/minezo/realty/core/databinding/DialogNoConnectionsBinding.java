/*
 * Binds dialog_no_connections: a FrameLayout root holding a retry MaterialButton and three phone
 * labels. Construction always goes through bind, called directly or from inflate. bind finds the
 * four children in turn and throws on the first missing id, so an instance exists only when every
 * field refers to a view of the inflated tree.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

public final class DialogNoConnectionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * It is a MaterialButton, so the layout must declare that class or a subclass under btnRetry.
     */
    @NonNull
    public final MaterialButton btnRetry;

    /**
     * One of three phone TextViews; all three are required, so a layout that omits one makes bind
     * throw rather than leave the field null.
     */
    @NonNull
    public final TextView txtMskPhone;

    @NonNull
    public final TextView txtSpbNewPhone;

    @NonNull
    public final TextView txtSpbSecondaryPhone;

    /**
     * Private; the only caller is bind, once all four lookups have returned views.
     */
    private DialogNoConnectionsBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnRetry,
            @NonNull TextView txtMskPhone, @NonNull TextView txtSpbNewPhone,
            @NonNull TextView txtSpbSecondaryPhone) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.txtMskPhone = txtMskPhone;
        this.txtSpbNewPhone = txtSpbNewPhone;
        this.txtSpbSecondaryPhone = txtSpbSecondaryPhone;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoConnectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached and attached below only on request, so bind always
        // receives the FrameLayout root rather than parent.
        View root = inflater.inflate(R.layout.dialog_no_connections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoConnectionsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btnRetry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.txtMskPhone;
            TextView txtMskPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtMskPhone == null) {
                break missingId;
            }

            id = R.id.txtSpbNewPhone;
            TextView txtSpbNewPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtSpbNewPhone == null) {
                break missingId;
            }

            id = R.id.txtSpbSecondaryPhone;
            TextView txtSpbSecondaryPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtSpbSecondaryPhone == null) {
                break missingId;
            }

            // All four children were found; the root cast to FrameLayout happens here, last.
            return new DialogNoConnectionsBinding((FrameLayout) rootView, btnRetry, txtMskPhone, txtSpbNewPhone,
                    txtSpbSecondaryPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying the resource name, not as a
        // layout inflation error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
