/*
 * Binds the apartment card template to a holder exposing the plan and favourite images, five text
 * views and the card container. inflate produces the root and passes it to bind. bind checks seven
 * children in a fixed order and throws a NullPointerException naming the first absent one. The
 * card container is the root itself, so viewBetterFlat and getRoot return the same object.
 * Required ids come from this package's R and from the map and chats modules' R classes, and every
 * one must resolve among the root's descendants for binding to succeed.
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

public final class TemplateBetterFlatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgFlatPlan;

    @NonNull
    public final ImageView imgStatusFavorite;

    @NonNull
    public final TextView txtApartmentType;

    @NonNull
    public final TextView txtDeadline;

    @NonNull
    public final TextView txtDetails;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtTitle;

    /**
     * Same view as rootView. bind assigns it from the cast root rather than from a lookup, so it
     * can never be the view reported as missing.
     */
    @NonNull
    public final ConstraintLayout viewBetterFlat;

    private TemplateBetterFlatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgFlatPlan, @NonNull ImageView imgStatusFavorite,
            @NonNull TextView txtApartmentType, @NonNull TextView txtDeadline,
            @NonNull TextView txtDetails, @NonNull TextView txtPrice,
            @NonNull TextView txtTitle, @NonNull ConstraintLayout viewBetterFlat) {
        this.rootView = rootView;
        this.imgFlatPlan = imgFlatPlan;
        this.imgStatusFavorite = imgStatusFavorite;
        this.txtApartmentType = txtApartmentType;
        this.txtDeadline = txtDeadline;
        this.txtDetails = txtDetails;
        this.txtPrice = txtPrice;
        this.txtTitle = txtTitle;
        this.viewBetterFlat = viewBetterFlat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateBetterFlatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBetterFlatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params. Attaching is a separate step, so attachToParent =
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.template_better_flat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBetterFlatBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the latest of the seven lookups. For example, if both images and
        // txtApartmentType resolve but txtDeadline does not, the exception names txtDeadline, and
        // txtDetails, txtPrice and txtTitle are never searched for.
        missingId: {
            id = R.id.imgFlatPlan;

            ImageView imgFlatPlan = ViewBindings.findChildViewById(rootView, id);

            if (imgFlatPlan != null) {
                id = R.id.imgStatusFavorite;

                ImageView imgStatusFavorite = ViewBindings.findChildViewById(rootView, id);

                if (imgStatusFavorite != null) {
                    // From ru.minezo.realty.map.R, as are txtPrice and txtTitle below.
                    id = ru.minezo.realty.map.R.id.txtApartmentType;

                    var txtApartmentType = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (txtApartmentType != null) {
                        // This id comes from ru.minezo.realty.chats.R.
                        id = ru.minezo.realty.chats.R.id.txtDeadline;

                        var txtDeadline = (TextView) ViewBindings.findChildViewById(rootView, id);

                        if (txtDeadline != null) {
                            // This id comes from this package's R, unlike the ids on either side
                            // of it.
                            id = R.id.txtDetails;

                            var txtDetails = (TextView) ViewBindings.findChildViewById(rootView, id);

                            if (txtDetails != null) {
                                id = ru.minezo.realty.map.R.id.txtPrice;

                                var txtPrice = (TextView) ViewBindings.findChildViewById(rootView, id);

                                if (txtPrice != null) {
                                    id = ru.minezo.realty.map.R.id.txtTitle;

                                    var txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                                    if (txtTitle != null) {
                                        // The same cast root is passed twice: as the holder's root
                                        // and as viewBetterFlat.
                                        ConstraintLayout viewBetterFlat;
                                        return new TemplateBetterFlatBinding((ConstraintLayout) rootView, imgFlatPlan, imgStatusFavorite, txtApartmentType, txtDeadline, txtDetails, txtPrice, txtTitle, viewBetterFlat = (ConstraintLayout) rootView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // This is reached only when one of the seven lookups returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
