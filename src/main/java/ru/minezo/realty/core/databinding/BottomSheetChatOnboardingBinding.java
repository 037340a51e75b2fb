/*
 * Binds bottom_sheet_chat_onboarding, a FrameLayout root with a close image, a MaterialButton, a
 * picture, and title and body labels. The inflate overloads build the tree and hand its root to
 * bind, which finds each of the five children by id in turn and only then constructs the binding.
 * If any one is absent, bind throws and no partly filled binding exists, so code using the fields
 * needs no null checks.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class BottomSheetChatOnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Although named as a button, this is an ImageView; bind casts to ImageView, so the layout
     * must keep that type under this id.
     */
    @NonNull
    public final ImageView btnClose;

    /**
     * A MaterialButton from the Material Components library; the layout must declare this class or
     * a subclass for the lookup to succeed.
     */
    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final ImageView imgWelcome;

    @NonNull
    public final TextView txtText;

    @NonNull
    public final TextView txtTitle;

    private BottomSheetChatOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull MaterialButton btnNext, @NonNull ImageView imgWelcome, @NonNull TextView txtText,
            @NonNull TextView txtTitle) {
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetChatOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is built without being attached so that bind receives the root and not parent;
        // attaching is done below only when requested.
        View root = inflater.inflate(R.layout.bottom_sheet_chat_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetChatOnboardingBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            // Lookups run in the order close, next, image, text, title; when several children are
            // absent, the first in this order is the one named.
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.imgWelcome;
            ImageView imgWelcome = ViewBindings.findChildViewById(rootView, id);
            if (imgWelcome == null) {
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

            return new BottomSheetChatOnboardingBinding((FrameLayout) rootView, btnClose, btnNext, imgWelcome,
                    txtText, txtTitle);
        }
        // Turns the int id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
