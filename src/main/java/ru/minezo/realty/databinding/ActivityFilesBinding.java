/*
 * Binds the activity_files layout: a back button, a file RecyclerView, a title and a toolbar
 * container under a ConstraintLayout root. The inflate overloads hand the inflated root to bind,
 * which resolves the four views by id or throws with the first missing id's resource name.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ActivityFilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final RecyclerView recyclerFiles;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final LinearLayout viewToolbar;

    private ActivityFilesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnBack,
            @NonNull RecyclerView recyclerFiles, @NonNull TextView txtTitle,
            @NonNull LinearLayout viewToolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.recyclerFiles = recyclerFiles;
        this.txtTitle = txtTitle;
        this.viewToolbar = viewToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets this layout's root. The root is added to parent
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFilesBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // A lookup matches only a descendant of the root, never the root itself.
            id = ru.minezo.realty.map.R.id.btnBack;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.recyclerFiles;
            RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFiles == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewToolbar;
            LinearLayout viewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (viewToolbar == null) {
                break missingId;
            }

            // Reached only after all four lookups return views. The root must be a
            // ConstraintLayout or this cast throws.
            return new ActivityFilesBinding((ConstraintLayout) rootView, btnBack, recyclerFiles,
                    txtTitle, viewToolbar);
        }
        // For example, if only viewToolbar is missing, id holds R.id.viewToolbar and the message
        // ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
