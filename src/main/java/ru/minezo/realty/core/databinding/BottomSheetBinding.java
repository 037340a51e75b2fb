/*
 * Binds the bottom_sheet layout, whose LinearLayout root wraps a FrameLayout named
 * bottomSheetContent. inflate builds the tree and bind checks that one child before constructing
 * the binding. bottomSheetLayout and getRoot return the same view.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class BottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The one child found by id; bind throws if it is missing.
     */
    @NonNull
    public final FrameLayout bottomSheetContent;

    /**
     * Same object as the root. bind casts the root only after the child lookup, so a
     * non-LinearLayout root that also lacks bottomSheetContent reports the missing id rather than
     * a cast failure.
     */
    @NonNull
    public final LinearLayout bottomSheetLayout;

    private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomSheetContent,
            @NonNull LinearLayout bottomSheetLayout) {
        this.rootView = rootView;
        this.bottomSheetContent = bottomSheetContent;
        this.bottomSheetLayout = bottomSheetLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attaching happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.bottomSheetContent;
            FrameLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContent == null) {
                break missingId;
            }

            LinearLayout bottomSheetLayout = (LinearLayout) rootView;

            return new BottomSheetBinding((LinearLayout) rootView, bottomSheetContent, bottomSheetLayout);
        }
        // Reached only after the break, when bottomSheetContent was not found; the message names
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
