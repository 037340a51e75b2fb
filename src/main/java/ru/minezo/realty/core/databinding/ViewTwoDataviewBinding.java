/*
 * Holds typed references to the views of the view_two_dataview layout: name, value and hint texts,
 * a warning image, and a clear button wrapping its own image, all under a LinearLayout root. Both
 * inflate methods end in bind, and bind can also be called on an existing view tree. bind finds
 * each child by id and builds the binding only if every lookup succeeds; otherwise it throws an
 * exception naming the first missing id. viewContainer is not looked up, because it is the root
 * itself.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ViewTwoDataviewBinding implements ViewBinding {
    /**
     * Returned by getRoot and also stored as viewContainer, so both fields point to the same
     * object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnClearValue;

    @NonNull
    public final ImageView imgClearValue;

    @NonNull
    public final ImageView imgWarning;

    @NonNull
    public final TextView txtHint;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtValue;

    @NonNull
    public final LinearLayout viewContainer;

    @NonNull
    public final LinearLayout viewMain;

    /**
     * Private so that instances come only from bind, once all views are known to be non-null.
     */
    private ViewTwoDataviewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout btnClearValue, @NonNull ImageView imgClearValue,
            @NonNull ImageView imgWarning, @NonNull TextView txtHint, @NonNull TextView txtName,
            @NonNull TextView txtValue, @NonNull LinearLayout viewContainer,
            @NonNull LinearLayout viewMain) {
        this.rootView = rootView;
        this.btnClearValue = btnClearValue;
        this.imgClearValue = imgClearValue;
        this.imgWarning = imgWarning;
        this.txtHint = txtHint;
        this.txtName = txtName;
        this.txtValue = txtValue;
        this.viewContainer = viewContainer;
        this.viewMain = viewMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTwoDataviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTwoDataviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so that the parent's LayoutParams are still
        // applied, then adds the root by hand when attachToParent is true; bind runs on the root
        // either way.
        View root = inflater.inflate(R.layout.view_two_dataview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTwoDataviewBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, on a break, it identifies the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.btnClearValue;
            FrameLayout btnClearValue = ViewBindings.findChildViewById(rootView, id);
            if (btnClearValue == null) {
                break missingId;
            }

            id = R.id.imgClearValue;
            ImageView imgClearValue = ViewBindings.findChildViewById(rootView, id);
            if (imgClearValue == null) {
                break missingId;
            }

            id = R.id.imgWarning;
            ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
            if (imgWarning == null) {
                break missingId;
            }

            id = R.id.txtHint;
            TextView txtHint = ViewBindings.findChildViewById(rootView, id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = ViewBindings.findChildViewById(rootView, id);
            if (txtValue == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than a lookup, so it can never be missing and
            // never triggers the exception.
            LinearLayout viewContainer = (LinearLayout) rootView;

            id = R.id.viewMain;
            LinearLayout viewMain = ViewBindings.findChildViewById(rootView, id);
            if (viewMain == null) {
                break missingId;
            }

            return new ViewTwoDataviewBinding((LinearLayout) rootView, btnClearValue, imgClearValue,
                    imgWarning, txtHint, txtName, txtValue, viewContainer, viewMain);
        }
        // getResourceName gives the package:type/entry form of the missing id for a readable
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
