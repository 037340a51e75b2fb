/*
 * Binds the search screen's toolbar layout to a holder exposing its call image and two text views.
 * The inflate overloads inflate the layout and forward its root to bind, while bind can also be
 * used on an existing root. bind resolves the children one after another and stops at the first
 * missing one, reporting its resource name in a NullPointerException. The root must be a
 * ConstraintLayout, because bind casts it.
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

public final class LayoutSearchFragmentToobarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnCall;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    private LayoutSearchFragmentToobarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnCall, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchFragmentToobarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchFragmentToobarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is added to the parent manually
        // when attachToParent is true, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_search_fragment_toobar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchFragmentToobarBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is btnCall, then txtSubTitle, then txtTitle. If btnCall resolves but
        // txtSubTitle does not, id is left at txtSubTitle's value, and that name appears in the
        // message.
        missingId: {
            // btnCall's id comes from ru.minezo.realty.chats.R, and the two text ids come from
            // ru.minezo.realty.map.R.
            id = ru.minezo.realty.chats.R.id.btnCall;

            ImageView btnCall = ViewBindings.findChildViewById(rootView, id);

            if (btnCall != null) {
                id = ru.minezo.realty.map.R.id.txtSubTitle;

                var txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (txtSubTitle != null) {
                    id = ru.minezo.realty.map.R.id.txtTitle;

                    var txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (txtTitle != null) {
                        return new LayoutSearchFragmentToobarBinding((ConstraintLayout) rootView, btnCall, txtSubTitle, txtTitle);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
