/*
 * Binds the template_block_object_detail layout, a ConstraintLayout root with four required
 * children, into one object of view fields. viewMain is not looked up: bind assigns the root to
 * it, so viewMain and getRoot return the same view. bind checks imgImage, txtDescription and
 * txtValue from the map module's R class and then viewImage from this app's R. It stops at the
 * first missing one with a NullPointerException that names it. The inflate overloads inflate the
 * layout and pass the root to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateBlockObjectDetailBinding implements ViewBinding {
    /**
     * Layout root from getRoot; the same view is also stored in viewMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgImage;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtValue;

    @NonNull
    public final FrameLayout viewImage;

    /**
     * Alias of rootView. Its presence is guaranteed, so bind runs no check for it.
     */
    @NonNull
    public final ConstraintLayout viewMain;

    private TemplateBlockObjectDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgImage, @NonNull TextView txtDescription, @NonNull TextView txtValue,
            @NonNull FrameLayout viewImage, @NonNull ConstraintLayout viewMain) {
        this.rootView = rootView;
        this.imgImage = imgImage;
        this.txtDescription = txtDescription;
        this.txtValue = txtValue;
        this.viewImage = viewImage;
        this.viewMain = viewMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateBlockObjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockObjectDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false at inflation, so parent supplies layout params only. attachToParent
        // true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.template_block_object_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockObjectDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it at the failing id.
        int id;
        missingId: {
            id = ru.minezo.realty.map.R.id.imgImage;
            ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
            if (imgImage == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtValue;
            TextView txtValue = ViewBindings.findChildViewById(rootView, id);
            if (txtValue == null) {
                break missingId;
            }

            // viewImage is the one id here read from this app's R rather than from the map
            // module's.
            id = R.id.viewImage;
            FrameLayout viewImage = ViewBindings.findChildViewById(rootView, id);
            if (viewImage == null) {
                break missingId;
            }

            // This cast happens only after all four lookups succeed, so a root of the wrong type
            // surfaces as a ClassCastException rather than as the missing-view exception.
            ConstraintLayout viewMain = (ConstraintLayout) rootView;

            return new TemplateBlockObjectDetailBinding((ConstraintLayout) rootView, imgImage,
                    txtDescription, txtValue, viewImage, viewMain);
        }
        // Example: if txtValue is absent, the break leaves id at its map R value, the message
        // names that resource, and viewImage is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
