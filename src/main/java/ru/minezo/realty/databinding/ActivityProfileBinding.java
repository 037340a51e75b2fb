/*
 * Gives typed access to the views of the activity_profile layout, so callers use fields instead of
 * looking views up by id. Both inflate methods end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up all twelve child views in a fixed order and
 * throws at the first one it cannot find. It builds the instance only after every lookup has
 * passed, so each binding object has every field filled.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.customview.twodataview.TwoDataView;

/**
 * Instances come only from bind, because the constructor is private. The ViewBinding contract is
 * met by getRoot, which returns the FrameLayout that bind was given.
 */
public final class ActivityProfileBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the view it receives to that class. It stays private
     * and is reached only through getRoot.
     */
    @NonNull private final FrameLayout rootView;

    /**
     * Every public field below is final and set once in the constructor. Each one points, for the
     * life of this object, at the view that bind found for the matching id.
     */
    @NonNull public final LinearLayout blockContacts;
    @NonNull public final LinearLayout blockNames;
    @NonNull public final FrameLayout btnBack;
    @NonNull public final FrameLayout btnDeleteAccount;
    @NonNull public final FrameLayout btnLogOut;
    @NonNull public final com.google.android.material.button.MaterialButton btnSave;
    @NonNull public final LinearLayout layoutToolbar;
    @NonNull public final ru.minezo.realty.core.customview.twodataview.TwoDataView tdvEmail;
    @NonNull public final ru.minezo.realty.core.customview.twodataview.TwoDataView tdvLastname;
    @NonNull public final ru.minezo.realty.core.customview.twodataview.TwoDataView tdvName;
    @NonNull public final ru.minezo.realty.core.customview.twodataview.TwoDataView tdvPhone;
    @NonNull public final ru.minezo.realty.core.customview.twodataview.TwoDataView tdvSurname;

    /**
     * Only stores its arguments. bind has already rejected every null lookup before calling this,
     * so none of the values is null.
     */
    private ActivityProfileBinding(@NonNull FrameLayout rootView,
        @NonNull LinearLayout blockContacts,
        @NonNull LinearLayout blockNames,
        @NonNull FrameLayout btnBack,
        @NonNull FrameLayout btnDeleteAccount,
        @NonNull FrameLayout btnLogOut,
        @NonNull com.google.android.material.button.MaterialButton btnSave,
        @NonNull LinearLayout layoutToolbar,
        @NonNull ru.minezo.realty.core.customview.twodataview.TwoDataView tdvEmail,
        @NonNull ru.minezo.realty.core.customview.twodataview.TwoDataView tdvLastname,
        @NonNull ru.minezo.realty.core.customview.twodataview.TwoDataView tdvName,
        @NonNull ru.minezo.realty.core.customview.twodataview.TwoDataView tdvPhone,
        @NonNull ru.minezo.realty.core.customview.twodataview.TwoDataView tdvSurname) {
        this.rootView = rootView;
        this.blockContacts = blockContacts;
        this.blockNames = blockNames;
        this.btnBack = btnBack;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnLogOut = btnLogOut;
        this.btnSave = btnSave;
        this.layoutToolbar = layoutToolbar;
        this.tdvEmail = tdvEmail;
        this.tdvLastname = tdvLastname;
        this.tdvName = tdvName;
        this.tdvPhone = tdvPhone;
        this.tdvSurname = tdvSurname;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the very view that was passed to bind, not a new or copied one.
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must place the returned root somewhere
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here, and attaching is left to the addView below. A
        // non-null parent still lets the inflater build layout parameters for the root from its
        // XML attributes.
        View root = inflater.inflate(ru.minezo.realty.R.layout.activity_profile, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a view is missing, the exception is thrown
        // after the root is already attached to the parent.
        return bind(root);
    }

    /**
     * rootView must hold every id listed below and must itself be a FrameLayout. The cast to
     * FrameLayout on the return line runs only after all twelve lookups have passed.
     */
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
                // Each block follows the same pattern. findChildViewById searches under rootView
                // for the id, and a null result throws a NullPointerException whose message
                // carries that id's full resource name. Because the checks run in this order, a
                // layout missing both blockNames and tdvEmail reports only blockNames.
                LinearLayout blockContacts = ViewBindings.findChildViewById(rootView, ru.minezo.realty.R.id.blockContacts);
                if (blockContacts == null) {
                    int missingId = ru.minezo.realty.R.id.blockContacts;
                    // getResourceName runs only on this failure path, where it turns the numeric
                    // id into a readable name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                LinearLayout blockNames = ViewBindings.findChildViewById(rootView, ru.minezo.realty.R.id.blockNames);
                if (blockNames == null) {
                    int missingId = ru.minezo.realty.R.id.blockNames;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // From here on the ids come from ru.minezo.realty.map.R. blockContacts, blockNames
                // and layoutToolbar use ru.minezo.realty.R. A renamed id must be changed in the
                // matching class, in both the lookup and the missingId line.
                FrameLayout btnBack = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnBack);
                if (btnBack == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnBack;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                FrameLayout btnDeleteAccount = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnDeleteAccount);
                if (btnDeleteAccount == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnDeleteAccount;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                FrameLayout btnLogOut = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnLogOut);
                if (btnLogOut == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnLogOut;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // The lookup result is cast to the declared type on assignment. A view of another
                // class under this id throws ClassCastException here, not the missing-view
                // NullPointerException.
                MaterialButton btnSave = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnSave);
                if (btnSave == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnSave;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, ru.minezo.realty.R.id.layoutToolbar);
                if (layoutToolbar == null) {
                    int missingId = ru.minezo.realty.R.id.layoutToolbar;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TwoDataView tdvEmail = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.tdvEmail);
                if (tdvEmail == null) {
                    int missingId = ru.minezo.realty.map.R.id.tdvEmail;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TwoDataView tdvLastname = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.tdvLastname);
                if (tdvLastname == null) {
                    int missingId = ru.minezo.realty.map.R.id.tdvLastname;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TwoDataView tdvName = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.tdvName);
                if (tdvName == null) {
                    int missingId = ru.minezo.realty.map.R.id.tdvName;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TwoDataView tdvPhone = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.tdvPhone);
                if (tdvPhone == null) {
                    int missingId = ru.minezo.realty.map.R.id.tdvPhone;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TwoDataView tdvSurname = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.tdvSurname);
                if (tdvSurname == null) {
                    int missingId = ru.minezo.realty.map.R.id.tdvSurname;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
            // Arguments must follow the constructor's parameter order. Several parameters share a
            // type, such as the three FrameLayout buttons and the five TwoDataView fields, so
            // swapping two of them still compiles but binds the wrong views.
            return new ActivityProfileBinding((FrameLayout) rootView, blockContacts, blockNames, btnBack, btnDeleteAccount, btnLogOut, btnSave, layoutToolbar, tdvEmail, tdvLastname, tdvName, tdvPhone, tdvSurname);
    }
}
