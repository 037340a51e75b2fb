/*
 * Gives typed access to the sixteen views of the activity_questionnaire_region_subway layout.
 * These include an EditText, a RecyclerView, a ProgressBar and a FlowLayout from
 * org.apmem.tools.layouts. Both inflate methods end in bind, which looks up fifteen ids one by one
 * and throws at the first that is missing. bind takes mainView straight from the root rather than
 * by lookup, and builds the instance only after every step has passed. The root is therefore
 * reachable twice, through getRoot and through mainView, and both lead to the same
 * ConstraintLayout.
 */
package ru.minezo.realty.databinding;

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

/**
 * The private constructor means bind is the only way to get an instance. getRoot meets the
 * ViewBinding contract by returning the ConstraintLayout that bind was given.
 */
public final class ActivityQuestionnaireRegionSubwayBinding implements ViewBinding {
    /**
     * Filled from the same view as mainView, so the two fields always refer to one object.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once. After a successful bind, none of them is null.
     */
    @NonNull public final FrameLayout btnBack;
    @NonNull public final TextView btnReadyFilter;
    @NonNull public final TextView btnResetFilter;
    @NonNull public final ImageView imgClear;
    @NonNull public final ImageView imgSearchIcon;
    /**
     * Not found by id. It is the root itself, so anything done through mainView affects what
     * getRoot returns.
     */
    @NonNull public final ConstraintLayout mainView;
    @NonNull public final ProgressBar progressBarLoading;
    @NonNull public final RecyclerView recyclerSearch;
    /**
     * Declared with the org.apmem.tools.layouts FlowLayout class, so the view under tagGroup in
     * the layout must be that class or a subclass, or bind fails when it assigns the result.
     */
    @NonNull public final org.apmem.tools.layouts.FlowLayout tagGroup;
    @NonNull public final TextView txtAllSearchHint;
    @NonNull public final TextView txtNotFound;
    /**
     * The only EditText here. The rest of the text fields are plain TextViews.
     */
    @NonNull public final EditText txtSearchValue;
    @NonNull public final TextView txtTitle;
    @NonNull public final ConstraintLayout viewBottomButtons;
    @NonNull public final LinearLayout viewSearchLine;
    @NonNull public final LinearLayout viewTitle;

    /**
     * Only stores its arguments. bind has already checked every lookup and supplies the root
     * twice, as rootView and as mainView.
     */
    private ActivityQuestionnaireRegionSubwayBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout btnBack,
        @NonNull TextView btnReadyFilter,
        @NonNull TextView btnResetFilter,
        @NonNull ImageView imgClear,
        @NonNull ImageView imgSearchIcon,
        @NonNull ConstraintLayout mainView,
        @NonNull ProgressBar progressBarLoading,
        @NonNull RecyclerView recyclerSearch,
        @NonNull org.apmem.tools.layouts.FlowLayout tagGroup,
        @NonNull TextView txtAllSearchHint,
        @NonNull TextView txtNotFound,
        @NonNull EditText txtSearchValue,
        @NonNull TextView txtTitle,
        @NonNull ConstraintLayout viewBottomButtons,
        @NonNull LinearLayout viewSearchLine,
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
        this.viewBottomButtons = viewBottomButtons;
        this.viewSearchLine = viewSearchLine;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view handed to bind, not a copy or a wrapper.
        return rootView;
    }

    @NonNull
    public static ActivityQuestionnaireRegionSubwayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionnaireRegionSubwayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here. A given parent still supplies layout parameters for
        // the root, and attaching is done separately below.
        View root = inflater.inflate(ru.minezo.realty.R.layout.activity_questionnaire_region_subway, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing id throws only once the root is already inside the
        // parent.
        return bind(root);
    }

    /**
     * rootView must contain all fifteen looked-up ids and must itself be a ConstraintLayout. A
     * missing id throws NullPointerException, and a root of the wrong class throws
     * ClassCastException at the mainView cast.
     */
    @NonNull
    public static ActivityQuestionnaireRegionSubwayBinding bind(@NonNull View rootView) {
                // Every block repeats this pattern. findChildViewById searches under rootView, and
                // a null result throws a NullPointerException whose message carries the full
                // resource name of the id. The checks run in field order, so if both imgClear and
                // txtTitle are absent, only imgClear is reported.
                FrameLayout btnBack = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnBack);
                if (btnBack == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnBack;
                    // getResourceName is called only when a view is missing, to turn the numeric
                    // id into a readable name.
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnReadyFilter);
                if (btnReadyFilter == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnReadyFilter;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TextView btnResetFilter = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.btnResetFilter);
                if (btnResetFilter == null) {
                    int missingId = ru.minezo.realty.map.R.id.btnResetFilter;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                ImageView imgClear = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.imgClear);
                if (imgClear == null) {
                    int missingId = ru.minezo.realty.map.R.id.imgClear;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.imgSearchIcon);
                if (imgSearchIcon == null) {
                    int missingId = ru.minezo.realty.map.R.id.imgSearchIcon;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // mainView is the root layout itself
                ConstraintLayout mainView = (ConstraintLayout) rootView;
                
                // The mainView cast just above runs after the first five lookups. A root that is
                // not a ConstraintLayout therefore fails there, after btnBack through
                // imgSearchIcon have been found but before the remaining ten are tried.
                ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.progressBarLoading);
                if (progressBarLoading == null) {
                    int missingId = ru.minezo.realty.map.R.id.progressBarLoading;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.recyclerSearch);
                if (recyclerSearch == null) {
                    int missingId = ru.minezo.realty.map.R.id.recyclerSearch;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // Each typed assignment casts the lookup result. If the view under this id is a
                // different class, the method throws ClassCastException here instead of reaching
                // the null check.
                FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.tagGroup);
                if (tagGroup == null) {
                    int missingId = ru.minezo.realty.map.R.id.tagGroup;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TextView txtAllSearchHint = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.txtAllSearchHint);
                if (txtAllSearchHint == null) {
                    int missingId = ru.minezo.realty.map.R.id.txtAllSearchHint;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TextView txtNotFound = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.txtNotFound);
                if (txtNotFound == null) {
                    int missingId = ru.minezo.realty.map.R.id.txtNotFound;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // Must be an EditText in the layout. A plain TextView under this id would be found
                // and would then fail the cast on assignment.
                EditText txtSearchValue = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.txtSearchValue);
                if (txtSearchValue == null) {
                    int missingId = ru.minezo.realty.map.R.id.txtSearchValue;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                TextView txtTitle = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.txtTitle);
                if (txtTitle == null) {
                    int missingId = ru.minezo.realty.map.R.id.txtTitle;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // A ConstraintLayout nested under the root, found like the other children, and a
                // different view from mainView.
                ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, ru.minezo.realty.map.R.id.viewBottomButtons);
                if (viewBottomButtons == null) {
                    int missingId = ru.minezo.realty.map.R.id.viewBottomButtons;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                // viewSearchLine and viewTitle resolve through ru.minezo.realty.R, and every other
                // lookup here through ru.minezo.realty.map.R. A renamed id must be changed in the
                // matching class, in both the lookup and the missingId line.
                LinearLayout viewSearchLine = ViewBindings.findChildViewById(rootView, ru.minezo.realty.R.id.viewSearchLine);
                if (viewSearchLine == null) {
                    int missingId = ru.minezo.realty.R.id.viewSearchLine;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
                LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, ru.minezo.realty.R.id.viewTitle);
                if (viewTitle == null) {
                    int missingId = ru.minezo.realty.R.id.viewTitle;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                }
                
            // The root fills both the first and the sixth parameter. The call also passes three
            // ConstraintLayout and five TextView arguments, so moving any one of them to another
            // slot of the same type still compiles but binds the wrong views.
            return new ActivityQuestionnaireRegionSubwayBinding((ConstraintLayout) rootView, btnBack, btnReadyFilter, btnResetFilter, imgClear, imgSearchIcon, mainView, progressBarLoading, recyclerSearch, tagGroup, txtAllSearchHint, txtNotFound, txtSearchValue, txtTitle, viewBottomButtons, viewSearchLine, viewTitle);
    }
}
