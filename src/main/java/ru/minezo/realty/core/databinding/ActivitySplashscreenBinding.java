/*
 * Binds the splash layout activity_splashscreen, whose one bound child is an ImageView. inflate
 * builds the tree and bind finds that view by id below a ConstraintLayout root. It returns the
 * holder, or throws naming the id when the view is absent.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ActivitySplashscreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgSkolkovo;

    private ActivitySplashscreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSkolkovo) {
        this.rootView = rootView;
        this.imgSkolkovo = imgSkolkovo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attaching happens through addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashscreenBinding bind(@NonNull View rootView) {
        // With a single lookup, no labeled block is needed; id is kept in a local so the error can
        // name it.
        int id = R.id.imgSkolkovo;
        ImageView imgSkolkovo = ViewBindings.findChildViewById(rootView, id);
        if (imgSkolkovo == null) {
            // getResourceName gives the full package:id/imgSkolkovo name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new ActivitySplashscreenBinding((ConstraintLayout) rootView, imgSkolkovo);
    }
}
