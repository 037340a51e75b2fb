/*
 * Binds the bottom_sheet_chat_onboarding layout to typed view references. Both inflate overloads
 * create the view tree and hand its root to bind, and callers can also pass an already inflated
 * root to bind directly. bind looks up five required children by ID and wraps them, with the root,
 * in a holder whose fields are final. Because every path ends in bind, a layout missing any of the
 * five IDs fails in the same place, with a NullPointerException naming the missing resource.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class BottomSheetChatOnboardingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to FrameLayout in bind; it is returned by getRoot and not
     * otherwise exposed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final ImageView imgWelcome;

    @NonNull
    public final TextView txtText;

    @NonNull
    public final TextView txtTitle;

    private BottomSheetChatOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
                                             @NonNull MaterialButton btnNext, @NonNull ImageView imgWelcome,
                                             @NonNull TextView txtText, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.imgWelcome = imgWelcome;
        this.txtText = txtText;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetChatOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached anywhere and the caller must
        // place getRoot into a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetChatOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build LayoutParams for the root from the
        // parent's type. attachToRoot is false, so attaching is left to the explicit addView
        // below, and parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_chat_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a lookup fails, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static BottomSheetChatOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the ID being looked up, so the first null lookup leaves
        // the labeled block with id still holding that ID. Example: if imgWelcome is absent,
        // btnClose and btnNext pass, id is imgWelcome's ID, and txtText and txtTitle are never
        // searched.
        missingId:
        {
            id = ru.minezo.realty.map.R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.imgWelcome;
            ImageView imgWelcome = ViewBindings.findChildViewById(rootView, id);
            if (imgWelcome == null) {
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

            // Reached only when all five lookups succeed; the cast requires the layout's root to
            // be a FrameLayout, otherwise a ClassCastException is thrown here.
            return new BottomSheetChatOnboardingBinding((FrameLayout) rootView, btnClose, btnNext, imgWelcome,
                    txtText, txtTitle);
        }
        // getResourceName turns the numeric ID into a package:type/name string so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
