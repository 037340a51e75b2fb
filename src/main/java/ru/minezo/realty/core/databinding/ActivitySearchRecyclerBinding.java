/*
 * Holds typed references to the views of the search screen layout so callers can use fields
 * instead of repeated id lookups. Either inflate overload builds the tree from
 * activity_search_recycler and passes it to bind. bind looks up sixteen children by id in a fixed
 * order and builds the holder only when every one is found. If any is absent, it throws a
 * NullPointerException naming the first missing id. The root does double duty: getRoot() returns
 * it and mainView refers to the same object.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

import ru.minezo.realty.core.R;

/**
 * Every field is final and set once in the private constructor, so a binding exists only after
 * bind found all of its views.
 */
public final class ActivitySearchRecyclerBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot(); bind casts it to ConstraintLayout, so a
     * layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final TextView btnReadyFilter;

    @NonNull
    public final TextView btnResetFilter;

    @NonNull
    public final ImageView imgClear;

    @NonNull
    public final ImageView imgSearchIcon;

    /**
     * Not searched for by id: bind fills it by casting the root itself, so it is always the same
     * object as rootView.
     */
    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final ProgressBar progressBarLoading;

    @NonNull
    public final RecyclerView recyclerSearch;

    @NonNull
    public final FlowLayout tagGroup;

    @NonNull
    public final TextView txtAllSearchHint;

    @NonNull
    public final TextView txtNotFound;

    @NonNull
    public final EditText txtSearchValue;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtTotalResults;

    @NonNull
    public final ConstraintLayout viewBottomButtons;

    @NonNull
    public final LinearLayout viewSearchLine;

    @NonNull
    public final LinearLayout viewTitle;

    /**
     * Private so that instances come only from bind, which passes a non-null view for every
     * argument.
     */
    private ActivitySearchRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnBack,
            @NonNull TextView btnReadyFilter, @NonNull TextView btnResetFilter, @NonNull ImageView imgClear,
            @NonNull ImageView imgSearchIcon, @NonNull ConstraintLayout mainView,
            @NonNull ProgressBar progressBarLoading, @NonNull RecyclerView recyclerSearch, @NonNull FlowLayout tagGroup,
            @NonNull TextView txtAllSearchHint, @NonNull TextView txtNotFound, @NonNull EditText txtSearchValue,
            @NonNull TextView txtTitle, @NonNull TextView txtTotalResults,
            @NonNull ConstraintLayout viewBottomButtons, @NonNull LinearLayout viewSearchLine,
            @NonNull LinearLayout viewTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnReadyFilter = btnReadyFilter;
        this.btnResetFilter = btnResetFilter;
        this.imgClear = imgClear;
        this.imgSearchIcon = imgSearchIcon;
        this.mainView = mainView;
        this.progressBarLoading = progressBarLoading;
        this.recyclerSearch = recyclerSearch;
        this.tagGroup = tagGroup;
        this.txtAllSearchHint = txtAllSearchHint;
        this.txtNotFound = txtNotFound;
        this.txtSearchValue = txtSearchValue;
        this.txtTitle = txtTitle;
        this.txtTotalResults = txtTotalResults;
        this.viewBottomButtons = viewBottomButtons;
        this.viewSearchLine = viewSearchLine;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and no attaching, so the layout's root gets no
     * LayoutParams from a parent.
     */
    @NonNull
    public static ActivitySearchRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater only borrows parent to build
        // LayoutParams; attaching is done separately by addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_search_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception comes after root was
        // already added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, or one holding the same ids below it, with a
     * ConstraintLayout at the top.
     */
    @NonNull
    public static ActivitySearchRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Labeled block: a failed lookup breaks out past the return to the error code below, with
        // id still holding the id that was not found.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches only below rootView and infers its result type from the
            // variable, so a view of another class under this id throws ClassCastException here
            // rather than returning null.
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnReadyFilter;
            TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnReadyFilter == null) {
                break missingId;
            }

            id = R.id.btnResetFilter;
            TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnResetFilter == null) {
                break missingId;
            }

            id = R.id.imgClear;
            ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
            if (imgClear == null) {
                break missingId;
            }

            id = R.id.imgSearchIcon;
            ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgSearchIcon == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, because findChildViewById searches only
            // the root's descendants and would not find the root itself.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            id = R.id.progressBarLoading;
            ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoading == null) {
                break missingId;
            }

            id = R.id.recyclerSearch;
            RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSearch == null) {
                break missingId;
            }

            id = R.id.tagGroup;
            FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
            if (tagGroup == null) {
                break missingId;
            }

            id = R.id.txtAllSearchHint;
            TextView txtAllSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (txtAllSearchHint == null) {
                break missingId;
            }

            id = R.id.txtNotFound;
            TextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
            if (txtNotFound == null) {
                break missingId;
            }

            id = R.id.txtSearchValue;
            EditText txtSearchValue = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchValue == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtTotalResults;
            TextView txtTotalResults = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalResults == null) {
                break missingId;
            }

            id = R.id.viewBottomButtons;
            ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomButtons == null) {
                break missingId;
            }

            id = R.id.viewSearchLine;
            LinearLayout viewSearchLine = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchLine == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned a view.
            return new ActivitySearchRecyclerBinding((ConstraintLayout) rootView, btnBack, btnReadyFilter,
                    btnResetFilter, imgClear, imgSearchIcon, mainView, progressBarLoading, recyclerSearch, tagGroup,
                    txtAllSearchHint, txtNotFound, txtSearchValue, txtTitle, txtTotalResults, viewBottomButtons,
                    viewSearchLine, viewTitle);
        }
        // For example, if txtTitle is absent but the earlier views exist, id still holds
        // R.id.txtTitle and getResourceName gives its full name in package:id/txtTitle form.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time with the id named means a layout lacking a required view is caught
        // before any field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
