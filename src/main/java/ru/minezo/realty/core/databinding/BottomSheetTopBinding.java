/*
 * Wraps bottom_sheet_top, a layout whose FrameLayout root has no bound children, so the binding
 * holds only that root. inflate builds the tree, and bind checks the root for null and casts it.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.core.R;

public final class BottomSheetTopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BottomSheetTopBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetTopBinding bind(@NonNull View rootView) {
        // bind rejects null explicitly despite the annotation, since there are no child lookups
        // that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view passed in is not a FrameLayout.
        return new BottomSheetTopBinding((FrameLayout) rootView);
    }
}
