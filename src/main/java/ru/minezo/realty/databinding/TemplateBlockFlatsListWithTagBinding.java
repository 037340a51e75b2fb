/*
 * Binds the template_block_flats_list_with_tag layout, a LinearLayout root with nine required
 * children, into one object of final view fields. Its fields match those of
 * TemplateBlockFlatsListBinding plus txtTag, which is looked up after txtSecondLine and before
 * viewMain. Callers get an instance either by inflating through an inflate overload or by passing
 * an existing root to bind. Both routes end in bind, which checks each child in order and throws a
 * NullPointerException naming the first missing id instead of returning a partial binding.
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

public final class TemplateBlockFlatsListWithTagBinding implements ViewBinding {
    /**
     * The layout root, exposed through getRoot. bind requires the view it receives to be a
     * LinearLayout, or the final cast throws.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnFavorite;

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
     * Private: instances exist only after bind has confirmed all nine views.
     */
    private TemplateBlockFlatsListWithTagBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnFavorite, @NonNull ImageView imgPlan, @NonNull ImageView imgSecondary,
            @NonNull TextView txtFirstLine, @NonNull TextView txtPrice, @NonNull TextView txtPriceHistory,
            @NonNull TextView txtSecondLine, @NonNull TextView txtTag, @NonNull ConstraintLayout viewMain) {
        this.rootView = rootView;
        this.btnFavorite = btnFavorite;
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
     * Delegates with a null parent and no attachment, so the returned root is detached and its own
     * layout_ attributes have no container to apply against.
     */
    @NonNull
    public static TemplateBlockFlatsListWithTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockFlatsListWithTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here (false). parent is passed only so it can generate
        // layout params for the root, and addView below attaches when asked. attachToParent true
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.template_block_flats_list_with_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockFlatsListWithTagBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that the code after the labelled block knows which id
        // failed.
        int id;
        missingId: {
            // Ids for btnFavorite, txtPrice and viewMain come from the map module's R class; the
            // rest come from this app's R.
            id = ru.minezo.realty.map.R.id.btnFavorite;
            ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavorite == null) {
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

            // Example: a root whose layout lacks txtTag passes the first seven lookups and breaks
            // here with id set to R.id.txtTag, and the exception names that resource.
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

            // Reached only when all nine lookups returned a view.
            return new TemplateBlockFlatsListWithTagBinding((LinearLayout) rootView, btnFavorite,
                    imgPlan, imgSecondary, txtFirstLine, txtPrice, txtPriceHistory, txtSecondLine,
                    txtTag, viewMain);
        }
        // Only the first missing view is reported, even if later ones are absent too, because the
        // search stops at the first break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
