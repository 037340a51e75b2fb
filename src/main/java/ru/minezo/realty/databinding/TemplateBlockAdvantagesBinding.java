/*
 * Binds the advantages block template, an icon and a caption inside a ConstraintLayout root, to a
 * holder. The inflate overloads inflate the template and forward its root to bind. bind finds the
 * image and then the text view, throwing a NullPointerException with the resource name of
 * whichever is missing first. The root must be a ConstraintLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateBlockAdvantagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAdvantage;

    @NonNull
    public final TextView txtAdvantage;

    private TemplateBlockAdvantagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgAdvantage, @NonNull TextView txtAdvantage) {
        this.rootView = rootView;
        this.imgAdvantage = imgAdvantage;
        this.txtAdvantage = txtAdvantage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateBlockAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params while still
        // returning the template root. attachToParent = true then needs a non-null parent.
        View root = inflater.inflate(R.layout.template_block_advantages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockAdvantagesBinding bind(@NonNull View rootView) {
        int id;
        // If imgAdvantage is absent, the message names imgAdvantage and txtAdvantage is never
        // searched. If only txtAdvantage is absent, id already holds its value, and that name is
        // reported.
        missingId: {
            id = R.id.imgAdvantage;

            ImageView imgAdvantage = ViewBindings.findChildViewById(rootView, id);

            if (imgAdvantage != null) {
                id = R.id.txtAdvantage;

                var txtAdvantage = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (txtAdvantage != null) {
                    // Both children are known to be non-null here, so only the root cast can still
                    // fail.
                    return new TemplateBlockAdvantagesBinding((ConstraintLayout) rootView, imgAdvantage, txtAdvantage);
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
