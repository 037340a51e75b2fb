/*
 * Binds the city-choice layout activity_select_city. inflate builds the tree and hands it to bind,
 * which looks for two LinearLayout children, btnMsk and then btnSpb. It returns a holder only when
 * both exist and otherwise throws, naming the missing id.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ActivitySelectCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnMsk;

    @NonNull
    public final LinearLayout btnSpb;

    /**
     * Private; only bind calls it, after both lookups succeeded.
     */
    private ActivitySelectCityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnMsk,
            @NonNull LinearLayout btnSpb) {
        this.rootView = rootView;
        this.btnMsk = btnMsk;
        this.btnSpb = btnSpb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent only supplies layout params; addView attaches afterwards
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in order, so if both views are missing the error names btnMsk, the first one
        // tried.
        missingId: {
            id = R.id.btnMsk;
            LinearLayout btnMsk = ViewBindings.findChildViewById(rootView, id);
            if (btnMsk == null) {
                break missingId;
            }

            id = R.id.btnSpb;
            LinearLayout btnSpb = ViewBindings.findChildViewById(rootView, id);
            if (btnSpb == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ActivitySelectCityBinding((LinearLayout) rootView, btnMsk, btnSpb);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
