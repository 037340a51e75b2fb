/*
 * Binds the activity_chat layout, whose ConstraintLayout root must hold one FrameLayout,
 * chatFrameLayout. Both inflate overloads end in bind, which returns the binding or throws with
 * the missing id's resource name.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ActivityChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout chatFrameLayout;

    private ActivityChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout chatFrameLayout) {
        this.rootView = rootView;
        this.chatFrameLayout = chatFrameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives this layout's root. When attachToParent
        // is true, the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.chatFrameLayout;
            FrameLayout chatFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatFrameLayout == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityChatBinding((ConstraintLayout) rootView, chatFrameLayout);
        }
        // Reached only when chatFrameLayout was not found, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
