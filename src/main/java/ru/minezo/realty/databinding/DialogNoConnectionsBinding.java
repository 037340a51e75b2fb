/*
 * Binds the dialog_no_connections layout: a FrameLayout root holding a retry MaterialButton and
 * three phone-number TextViews. inflate builds the view tree from that layout and passes its root
 * to bind. bind looks up the four children in order and either returns a holder with final
 * references to them or throws a NullPointerException naming the first absent ID.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class DialogNoConnectionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton btnRetry;

    @NonNull
    public final TextView txtMskPhone;

    @NonNull
    public final TextView txtSpbNewPhone;

    @NonNull
    public final TextView txtSpbSecondaryPhone;

    /**
     * Private, so a holder can only come from bind, which has checked every argument for null
     * before calling.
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
        // attachToRoot is false, so parent only shapes the root's LayoutParams; the addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_no_connections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoConnectionsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id set to
        // that lookup's ID. For example, a missing txtSpbNewPhone leaves id at its value, and
        // txtSpbSecondaryPhone is never searched.
        missingId: {
            // In this class every ID is taken from ru.minezo.realty.R, not ru.minezo.realty.map.R.
            // The view must carry exactly this ID in the layout.
            id = R.id.btnRetry;
            // The search covers only descendants of the root, so a root view carrying this ID
            // would not be matched.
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

            // Reached only after all four lookups succeed; the root must be a FrameLayout or this
            // cast throws ClassCastException.
            return new DialogNoConnectionsBinding((FrameLayout) rootView, btnRetry, txtMskPhone, txtSpbNewPhone,
                    txtSpbSecondaryPhone);
        }
        // getResourceName turns the ID left by the failed lookup into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
