/*
 * Binds the template_block_rooms_min_price layout, whose root is a ConstraintLayout, into one
 * object of seven view fields plus the root. viewRoom is the root itself, so only six children are
 * looked up: imgChevronRight, imgFlatSchema, txtFlatsCount, txtMinPrice, txtRoomName and
 * viewFlatSchema, in that order. txtMinPrice's id comes from the chats module's R class and the
 * rest come from this app's R. Both inflate overloads end in bind. bind returns an instance only
 * when all six are present and otherwise throws a NullPointerException naming the first missing
 * id.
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

public final class TemplateBlockRoomsMinPriceBinding implements ViewBinding {
    /**
     * Returned by getRoot and also stored as viewRoom.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgChevronRight;

    @NonNull
    public final ImageView imgFlatSchema;

    @NonNull
    public final TextView txtFlatsCount;

    @NonNull
    public final TextView txtMinPrice;

    @NonNull
    public final TextView txtRoomName;

    @NonNull
    public final FrameLayout viewFlatSchema;

    /**
     * Same object as rootView; bind assigns it without a lookup.
     */
    @NonNull
    public final ConstraintLayout viewRoom;

    /**
     * Private, so the only way to get an instance is through bind, with every child already found.
     */
    private TemplateBlockRoomsMinPriceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgChevronRight, @NonNull ImageView imgFlatSchema,
            @NonNull TextView txtFlatsCount, @NonNull TextView txtMinPrice, @NonNull TextView txtRoomName,
            @NonNull FrameLayout viewFlatSchema, @NonNull ConstraintLayout viewRoom) {
        this.rootView = rootView;
        this.imgChevronRight = imgChevronRight;
        this.imgFlatSchema = imgFlatSchema;
        this.txtFlatsCount = txtFlatsCount;
        this.txtMinPrice = txtMinPrice;
        this.txtRoomName = txtRoomName;
        this.viewFlatSchema = viewFlatSchema;
        this.viewRoom = viewRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is inflated detached, and its layout_ attributes are not resolved
     * against a container.
     */
    @NonNull
    public static TemplateBlockRoomsMinPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockRoomsMinPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. parent contributes only layout params, and
        // addView attaches below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.template_block_rooms_min_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockRoomsMinPriceBinding bind(@NonNull View rootView) {
        // Carries the id of the lookup in progress out of the labelled block when a view is
        // missing.
        int id;
        missingId: {
            id = R.id.imgChevronRight;
            ImageView imgChevronRight = ViewBindings.findChildViewById(rootView, id);
            if (imgChevronRight == null) {
                break missingId;
            }

            id = R.id.imgFlatSchema;
            ImageView imgFlatSchema = ViewBindings.findChildViewById(rootView, id);
            if (imgFlatSchema == null) {
                break missingId;
            }

            id = R.id.txtFlatsCount;
            TextView txtFlatsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtFlatsCount == null) {
                break missingId;
            }

            // Example: if this lookup fails, id holds the chats module's txtMinPrice value and the
            // message names that resource; txtRoomName and viewFlatSchema are not checked.
            id = ru.minezo.realty.chats.R.id.txtMinPrice;
            TextView txtMinPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtMinPrice == null) {
                break missingId;
            }

            id = R.id.txtRoomName;
            TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
            if (txtRoomName == null) {
                break missingId;
            }

            id = R.id.viewFlatSchema;
            FrameLayout viewFlatSchema = ViewBindings.findChildViewById(rootView, id);
            if (viewFlatSchema == null) {
                break missingId;
            }

            // This cast comes after all lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only once every child has been found.
            ConstraintLayout viewRoom = (ConstraintLayout) rootView;

            return new TemplateBlockRoomsMinPriceBinding((ConstraintLayout) rootView, imgChevronRight,
                    imgFlatSchema, txtFlatsCount, txtMinPrice, txtRoomName, viewFlatSchema, viewRoom);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
