/*
 * Binds the activity_delete_profile layout: close and confirm buttons, a title and subtitle, an
 * SMS code field inside a TextInputLayout, and two resend texts. bind resolves all eight children
 * in order and builds the binding only when every one exists; otherwise it throws with the
 * resource name of the first missing view. Fields are final and set once, so a binding always
 * refers to the views of one inflated layout.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.R;

public final class ActivityDeleteProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnClose;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final TextInputLayout smsInputLayout;

    @NonNull
    public final TextView txtResendAgainButton;

    @NonNull
    public final TextView txtResendAgainTimeLeft;

    @NonNull
    public final EditText txtSmsCode;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    private ActivityDeleteProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout btnClose, @NonNull MaterialButton btnConfirm,
            @NonNull TextInputLayout smsInputLayout, @NonNull TextView txtResendAgainButton,
            @NonNull TextView txtResendAgainTimeLeft, @NonNull EditText txtSmsCode,
            @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.smsInputLayout = smsInputLayout;
        this.txtResendAgainButton = txtResendAgainButton;
        this.txtResendAgainTimeLeft = txtResendAgainTimeLeft;
        this.txtSmsCode = txtSmsCode;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives this layout's root, not the parent. The root
        // is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_delete_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteProfileBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Every id here comes from ru.minezo.realty.map.R. A lookup matches only a view carrying
        // that exact id value, and the first failure ends the block.
        missingId: {
            // The lookup order decides which id is reported when several are missing. btnClose is
            // checked first, so it is named even if later views are also absent.
            id = ru.minezo.realty.map.R.id.btnClose;
            FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.btnConfirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.smsInputLayout;
            TextInputLayout smsInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsInputLayout == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtResendAgainButton;
            TextView txtResendAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (txtResendAgainButton == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtResendAgainTimeLeft;
            TextView txtResendAgainTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtResendAgainTimeLeft == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtSmsCode;
            // A view with this id that is not an EditText throws ClassCastException here instead
            // of breaking out.
            EditText txtSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (txtSmsCode == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The root must be a ConstraintLayout
            // for this cast.
            return new ActivityDeleteProfileBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
                    smsInputLayout, txtResendAgainButton, txtResendAgainTimeLeft, txtSmsCode,
                    txtSubTitle, txtTitle);
        }
        // For example, if only txtTitle is missing, the seven earlier checks pass and id holds
        // ru.minezo.realty.map.R.id.txtTitle when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
