/*
 * Binds the activity_developer_files layout: a back ImageView, a RecyclerView for files and a
 * title text under a ConstraintLayout root. bind looks up the three by id in order and throws,
 * naming the first one missing. Both inflate overloads finish by calling bind.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ActivityDeveloperFilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final RecyclerView recyclerFiles;

    @NonNull
    public final TextView txtTitle;

    private ActivityDeveloperFilesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backBtn, @NonNull RecyclerView recyclerFiles,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.recyclerFiles = recyclerFiles;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeveloperFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeveloperFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets this layout's root. The root is added to parent
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_developer_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeveloperFilesBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // backBtn's id comes from this app's R, while the other two come from
            // ru.minezo.realty.map.R. Each must match the id used in the layout.
            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.recyclerFiles;
            // Searched among the root's descendants, like every lookup in this method.
            RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFiles == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // All three views were found. The root is cast to ConstraintLayout, which throws
            // ClassCastException for any other root type.
            return new ActivityDeveloperFilesBinding((ConstraintLayout) rootView, backBtn,
                    recyclerFiles, txtTitle);
        }
        // For example, if backBtn and recyclerFiles are found but txtTitle is not, the message
        // names the map module's txtTitle id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
