/*
 * Binds the template_block_nearby_places layout, whose root is a ConstraintLayout, into one object
 * with five view fields. The root does double duty: btnPano is the same object as rootView, so a
 * listener set on btnPano is set on the whole item. bind looks up four children in order,
 * imgDistanceType from the chats module's R class and imgImage, txtDistance and txtName from the
 * map module's R class. It throws a NullPointerException naming the first id it cannot find. The
 * inflate overloads inflate the layout and feed the root to bind.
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

public final class TemplateBlockNearbyPlacesBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same instance is stored in btnPano.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never looked up by id: bind assigns the root itself, so it needs no presence check.
     */
    @NonNull
    public final ConstraintLayout btnPano;

    @NonNull
    public final ImageView imgDistanceType;

    @NonNull
    public final ImageView imgImage;

    @NonNull
    public final TextView txtDistance;

    @NonNull
    public final TextView txtName;

    private TemplateBlockNearbyPlacesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnPano, @NonNull ImageView imgDistanceType,
            @NonNull ImageView imgImage, @NonNull TextView txtDistance, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.btnPano = btnPano;
        this.imgDistanceType = imgDistanceType;
        this.imgImage = imgImage;
        this.txtDistance = txtDistance;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateBlockNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false at inflation, so parent only shapes the root's layout params.
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.template_block_nearby_places, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockNearbyPlacesBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the code after the labelled block can name it if the view
        // is missing.
        int id;
        missingId: {
            // The root layout itself serves as the pano button
            ConstraintLayout btnPano = (ConstraintLayout) rootView;
            // No id of this layout is read from this app's own R class: imgDistanceType uses the
            // chats module's R and the rest use the map module's R.
            id = ru.minezo.realty.chats.R.id.imgDistanceType;
            ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
            if (imgDistanceType == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.imgImage;
            ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
            if (imgImage == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtDistance;
            TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
            if (txtDistance == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, but the btnPano cast above already relies on
            // this before any lookup runs. A wrong root type therefore throws ClassCastException
            // before any missing-view check.
            return new TemplateBlockNearbyPlacesBinding((ConstraintLayout) rootView, btnPano,
                    imgDistanceType, imgImage, txtDistance, txtName);
        }
        // Example: if txtDistance is absent, id holds its map R value at the break and the message
        // names that resource; txtName is then not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
