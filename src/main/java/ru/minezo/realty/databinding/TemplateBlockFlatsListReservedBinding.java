/*
 * Binds the views of the template_block_flats_list_reserved layout, whose root is a LinearLayout,
 * into an object holding one final field for each of ten required children. It has the same fields
 * as TemplateBlockFlatsListBinding plus imgLocked and txtTag, with imgLocked looked up right after
 * btnFavorite and txtTag just before viewMain. Both inflate overloads inflate the layout and hand
 * the root to bind, which can also be called directly with an already inflated view. bind resolves
 * each id in turn and returns an instance only if every view exists. The first missing view stops
 * the search and is reported by resource name in a NullPointerException.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateBlockFlatsListReservedBinding implements ViewBinding {
    /**
     * Root of the layout as returned by getRoot. bind casts the incoming view to LinearLayout only
     * after all child lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnFavorite;

    @NonNull
    public final ImageView imgLocked;

    @NonNull
    public final ImageView imgPlan;

    @NonNull
    public final ImageView imgSecondary;

    @NonNull
    public final TextView txtFirstLine;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtPriceHistory;

    @NonNull
    public final TextView txtSecondLine;

    @NonNull
    public final TextView txtTag;

    @NonNull
    public final ConstraintLayout viewMain;

    /**
     * Only bind calls this, so every field is non-null once an instance exists.
     */
    private TemplateBlockFlatsListReservedBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnFavorite, @NonNull ImageView imgLocked, @NonNull ImageView imgPlan,
            @NonNull ImageView imgSecondary, @NonNull TextView txtFirstLine, @NonNull TextView txtPrice,
            @NonNull TextView txtPriceHistory, @NonNull TextView txtSecondLine, @NonNull TextView txtTag,
            @NonNull ConstraintLayout viewMain) {
        this.rootView = rootView;
        this.btnFavorite = btnFavorite;
        this.imgLocked = imgLocked;
        this.imgPlan = imgPlan;
        this.imgSecondary = imgSecondary;
        this.txtFirstLine = txtFirstLine;
        this.txtPrice = txtPrice;
        this.txtPriceHistory = txtPriceHistory;
        this.txtSecondLine = txtSecondLine;
        this.txtTag = txtTag;
        this.viewMain = viewMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is inflated detached and without layout params
     * derived from a container.
     */
    @NonNull
    public static TemplateBlockFlatsListReservedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockFlatsListReservedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so parent only supplies layout params here and
        // attaching happens below. With attachToParent true a null parent cannot be used, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.template_block_flats_list_reserved, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockFlatsListReservedBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still identifies the view that was not
        // found.
        int id;
        missingId: {
            // btnFavorite, txtPrice and viewMain are resolved through the map module's R class;
            // the other seven ids come from this app's R.
            id = ru.minezo.realty.map.R.id.btnFavorite;
            ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavorite == null) {
                break missingId;
            }

            id = R.id.imgLocked;
            ImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
            if (imgLocked == null) {
                break missingId;
            }

            id = R.id.imgPlan;
            ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
            if (imgPlan == null) {
                break missingId;
            }

            id = R.id.imgSecondary;
            ImageView imgSecondary = ViewBindings.findChildViewById(rootView, id);
            if (imgSecondary == null) {
                break missingId;
            }

            id = R.id.txtFirstLine;
            TextView txtFirstLine = ViewBindings.findChildViewById(rootView, id);
            if (txtFirstLine == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtPrice;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txtPriceHistory;
            TextView txtPriceHistory = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceHistory == null) {
                break missingId;
            }

            id = R.id.txtSecondLine;
            TextView txtSecondLine = ViewBindings.findChildViewById(rootView, id);
            if (txtSecondLine == null) {
                break missingId;
            }

            // Example: if every view through txtSecondLine is present but txtTag is not, the break
            // leaves id at R.id.txtTag and the message names that resource. viewMain is then never
            // looked up.
            id = R.id.txtTag;
            TextView txtTag = ViewBindings.findChildViewById(rootView, id);
            if (txtTag == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.viewMain;
            ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
            if (viewMain == null) {
                break missingId;
            }

            // Reached only after all ten lookups have returned a view.
            return new TemplateBlockFlatsListReservedBinding((LinearLayout) rootView, btnFavorite,
                    imgLocked, imgPlan, imgSecondary, txtFirstLine, txtPrice, txtPriceHistory,
                    txtSecondLine, txtTag, viewMain);
        }
        // The resource name completes the message "Missing required view with ID: " so the failing
        // layout child can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
