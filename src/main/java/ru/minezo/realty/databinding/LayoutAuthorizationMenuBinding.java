/*
 * Binds the authorization menu toolbar layout and exposes its back and close buttons plus the root
 * itself. inflate creates the layout_authorization_menu tree and passes its root to bind. bind
 * requires both buttons and otherwise throws, naming the first one missing.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class LayoutAuthorizationMenuBinding implements ViewBinding {
    public final FrameLayout btnBack;
    public final FrameLayout btnClose;
    private final LinearLayout rootView;
    /**
     * viewToolbar and rootView point at the same LinearLayout object, because bind uses the root
     * itself as the toolbar.
     */
    public final LinearLayout viewToolbar;

    private LayoutAuthorizationMenuBinding(LinearLayout rootView, FrameLayout btnBack, FrameLayout btnClose, LinearLayout viewToolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.viewToolbar = viewToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutAuthorizationMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater never attaches, so bind
     * always receives the layout's own root.
     */
    public static LayoutAuthorizationMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_authorization_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAuthorizationMenuBinding bind(View rootView) {
        int i = ru.minezo.realty.map.R.id.btnBack;
        FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (btnBack != null) {
            int btnCloseId = ru.minezo.realty.map.R.id.btnClose;
            FrameLayout btnClose = (FrameLayout) ViewBindings.findChildViewById(rootView, btnCloseId);
            if (btnClose != null) {
                // The root doubles as the toolbar, so the top element must be a LinearLayout or
                // this cast throws ClassCastException.
                LinearLayout viewToolbar = (LinearLayout) rootView;
                return new LayoutAuthorizationMenuBinding(viewToolbar, btnBack, btnClose, viewToolbar);
            }
            // Reached when btnBack was found but btnClose was not. A missing btnBack leaves i at
            // its starting value.
            i = btnCloseId;
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
