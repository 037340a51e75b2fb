/*
 * Binds the bank card template to a holder with the logo image, three text views, an image
 * container and the card container. inflate yields the root, and bind resolves five children in
 * order before building the holder. The card container is the root itself, so viewMainBank and
 * getRoot return the same object. bind throws a NullPointerException naming the first child it
 * cannot find.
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

public final class TemplateBlockBankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView txtBankName;

    @NonNull
    public final TextView txtFirstpay;

    @NonNull
    public final TextView txtMinPercent;

    @NonNull
    public final FrameLayout viewImage;

    /**
     * Same object as rootView. bind sets it from the cast root rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout viewMainBank;

    private TemplateBlockBankBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgLogo, @NonNull TextView txtBankName,
            @NonNull TextView txtFirstpay, @NonNull TextView txtMinPercent,
            @NonNull FrameLayout viewImage, @NonNull ConstraintLayout viewMainBank) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.txtBankName = txtBankName;
        this.txtFirstpay = txtFirstpay;
        this.txtMinPercent = txtMinPercent;
        this.viewImage = viewImage;
        this.viewMainBank = viewMainBank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateBlockBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. When attachToParent is true, the root is
        // added afterwards, and parent must not be null.
        View root = inflater.inflate(R.layout.template_block_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockBankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first four ids in this sequence come from ru.minezo.realty.map.R, and only
            // viewImage's comes from this package's R. Each must match a view in this template's
            // hierarchy, or the lookup returns null and binding fails.
            id = ru.minezo.realty.map.R.id.imgLogo;

            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);

            if (imgLogo != null) {
                id = ru.minezo.realty.map.R.id.txtBankName;

                var txtBankName = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (txtBankName != null) {
                    id = ru.minezo.realty.map.R.id.txtFirstpay;

                    var txtFirstpay = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (txtFirstpay != null) {
                        id = ru.minezo.realty.map.R.id.txtMinPercent;

                        var txtMinPercent = (TextView) ViewBindings.findChildViewById(rootView, id);

                        if (txtMinPercent != null) {
                            // If the logo and all three text views were found but viewImage was
                            // not, id is left at viewImage's value, and the message names it.
                            id = R.id.viewImage;

                            var viewImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

                            if (viewImage != null) {
                                ConstraintLayout viewMainBank;
                                // The root is cast once per use and passed both as the holder's
                                // root and as viewMainBank.
                                return new TemplateBlockBankBinding((ConstraintLayout) rootView, imgLogo, txtBankName, txtFirstpay, txtMinPercent, viewImage, viewMainBank = (ConstraintLayout) rootView);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // This is reached only after one of the five lookups returned null. getResourceName
        // converts the failing id into its resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
