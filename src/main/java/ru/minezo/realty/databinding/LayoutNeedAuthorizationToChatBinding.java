/*
 * Wraps the inflated authorization prompt for chat in a holder whose public fields give typed
 * access to its enter button, image and title and subtitle text views. Callers either use an
 * inflate overload, which inflates the layout and hands its root to bind, or call bind directly on
 * a root they already have. bind looks up the four required children in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. The holder keeps no state
 * beyond references into the inflated view hierarchy.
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

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class LayoutNeedAuthorizationToChatBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so a root of
     * another type fails with ClassCastException instead of producing a holder.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnEnter;

    @NonNull
    public final ImageView imgNeedAuthorization;

    @NonNull
    public final TextView txtNeedAuthorizationSubTitle;

    @NonNull
    public final TextView txtNeedAuthorizationTitle;

    private LayoutNeedAuthorizationToChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnEnter, @NonNull ImageView imgNeedAuthorization,
            @NonNull TextView txtNeedAuthorizationSubTitle,
            @NonNull TextView txtNeedAuthorizationTitle) {
        this.rootView = rootView;
        this.btnEnter = btnEnter;
        this.imgNeedAuthorization = imgNeedAuthorization;
        this.txtNeedAuthorizationSubTitle = txtNeedAuthorizationSubTitle;
        this.txtNeedAuthorizationTitle = txtNeedAuthorizationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot resolve the root's layout_* attributes against a
     * container, so the returned root carries no layout params until it is added somewhere.
     */
    @NonNull
    public static LayoutNeedAuthorizationToChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNeedAuthorizationToChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the inflater can build layout params for the root.
        // Attaching is kept as a separate step so that inflate returns the layout's own root,
        // which is what bind needs. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.layout_need_authorization_to_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNeedAuthorizationToChatBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the latest lookup. When a lookup returns null, control drops
        // out of this block, and the exception names exactly that view. For example, if btnEnter
        // is found but imgNeedAuthorization is not, the message reports the imgNeedAuthorization
        // resource name.
        missingId: {
            // This id constant comes from ru.minezo.realty.map.R, not from this package's R.
            id = ru.minezo.realty.map.R.id.btnEnter;

            MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);

            if (btnEnter != null) {
                id = R.id.imgNeedAuthorization;

                ImageView imgNeedAuthorization = ViewBindings.findChildViewById(rootView, id);

                if (imgNeedAuthorization != null) {
                    id = R.id.txtNeedAuthorizationSubTitle;

                    var txtNeedAuthorizationSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (txtNeedAuthorizationSubTitle != null) {
                        id = R.id.txtNeedAuthorizationTitle;

                        var txtNeedAuthorizationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                        if (txtNeedAuthorizationTitle != null) {
                            return new LayoutNeedAuthorizationToChatBinding((ConstraintLayout) rootView, btnEnter, imgNeedAuthorization, txtNeedAuthorizationSubTitle, txtNeedAuthorizationTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        // This is reached only after a required child was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
