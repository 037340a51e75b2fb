/*
 * Binds the shared-favourites layout activity_shared_favorite to typed fields. inflate builds the
 * view tree and passes it to bind. bind finds ten children by id in field order and calls the
 * private constructor only when all are present. The first absent id ends the search and is
 * reported by its resource name in a NullPointerException. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

/**
 * Immutable after construction; each public field refers to a view inside the tree returned by
 * getRoot().
 */
public final class ActivitySharedFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final MaterialButton btnSearchFlat;

    @NonNull
    public final RecyclerView favoritesRecycler;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtCounter;

    @NonNull
    public final TextView txtNotFoundText;

    @NonNull
    public final TextView txtNotFoundTitle;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final LinearLayout viewNotFound;

    @NonNull
    public final LinearLayout viewTitle;

    /**
     * Private; only bind calls it, after all ten lookups succeeded, so no field is ever null.
     */
    private ActivitySharedFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnBack,
            @NonNull MaterialButton btnSearchFlat, @NonNull RecyclerView favoritesRecycler,
            @NonNull ProgressBar progressBar, @NonNull TextView txtCounter, @NonNull TextView txtNotFoundText,
            @NonNull TextView txtNotFoundTitle, @NonNull TextView txtTitle,
            @NonNull LinearLayout viewNotFound, @NonNull LinearLayout viewTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSearchFlat = btnSearchFlat;
        this.favoritesRecycler = favoritesRecycler;
        this.progressBar = progressBar;
        this.txtCounter = txtCounter;
        this.txtNotFoundText = txtNotFoundText;
        this.txtNotFoundTitle = txtNotFoundTitle;
        this.txtTitle = txtTitle;
        this.viewNotFound = viewNotFound;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the root's own layout params from a parent are not
     * built.
     */
    @NonNull
    public static ActivitySharedFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySharedFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent, when given, only shapes LayoutParams, and
        // attaching happens in the next step so that bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_shared_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the optional addView, so a missing view throws after the root is already
        // attached.
        return bind(root);
    }

    /**
     * Every lookup is done below rootView; a view with a matching id outside that tree is never
     * found.
     */
    @NonNull
    public static ActivitySharedFavoriteBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null lookup breaks out of this block to the error code, with id still set to the view
        // that was not found.
        missingId: {
            id = R.id.btnBack;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSearchFlat;
            // The result type is inferred from the variable, so a plain Button under this id
            // throws ClassCastException here instead of yielding null.
            MaterialButton btnSearchFlat = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchFlat == null) {
                break missingId;
            }

            id = R.id.favoritesRecycler;
            RecyclerView favoritesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (favoritesRecycler == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtCounter;
            TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
            if (txtCounter == null) {
                break missingId;
            }

            id = R.id.txtNotFoundText;
            TextView txtNotFoundText = ViewBindings.findChildViewById(rootView, id);
            if (txtNotFoundText == null) {
                break missingId;
            }

            id = R.id.txtNotFoundTitle;
            TextView txtNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtNotFoundTitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewNotFound;
            LinearLayout viewNotFound = ViewBindings.findChildViewById(rootView, id);
            if (viewNotFound == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only when all ten views were found; the root cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ActivitySharedFavoriteBinding((ConstraintLayout) rootView, btnBack, btnSearchFlat,
                    favoritesRecycler, progressBar, txtCounter, txtNotFoundText, txtNotFoundTitle, txtTitle,
                    viewNotFound, viewTitle);
        }
        // For example, if favoritesRecycler is missing, id still holds R.id.favoritesRecycler and
        // its full package:id/favoritesRecycler name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
