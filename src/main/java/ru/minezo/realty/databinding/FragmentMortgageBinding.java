/*
 * Holds typed references to the views of the mortgage screen layout, so callers do not repeat ID
 * lookups. An instance comes from inflate, which inflates fragment_mortgage and hands the new root
 * to bind, or from bind called on a tree inflated elsewhere. bind looks up each child view in a
 * fixed order and builds the object only when every one of them is found. Otherwise it throws a
 * NullPointerException that names the first missing ID. The fields are final and never point at
 * other views after construction.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;

/**
 * Instances exist only through the static factories because the constructor is private, and every
 * public field is non-null once bind returns.
 */
public final class FragmentMortgageBinding implements ViewBinding {
    public final ImageView btnCall;
    public final TextView btnClearFilters;
    public final FrameLayout btnGetFlats;
    public final FrameLayout layoutToolbar;
    /**
     * Kept private for getRoot. bind casts the inflated root to ConstraintLayout, so the layout's
     * top element must be one or a ClassCastException is thrown.
     */
    private final ConstraintLayout rootView;
    /**
     * TwoDataView is a custom view class from the core.customview package. bind requires each of
     * these six to be present under its map-package ID.
     */
    public final TwoDataView tdvCurrentPayments;
    public final TwoDataView tdvDuration;
    public final TwoDataView tdvFirstPayment;
    public final TwoDataView tdvFlatPrice;
    public final TwoDataView tdvMortgageProgramm;
    public final TwoDataView tdvRate;
    public final TextView txtCreditSumm;
    public final TextView txtEveryMonthPayment;
    public final TextView txtRequiredIncome;

    /**
     * Only stores references. All presence checks happen in bind before this runs.
     */
    private FragmentMortgageBinding(ConstraintLayout rootView, ImageView btnCall, TextView btnClearFilters, FrameLayout btnGetFlats, FrameLayout layoutToolbar, TwoDataView tdvCurrentPayments, TwoDataView tdvDuration, TwoDataView tdvFirstPayment, TwoDataView tdvFlatPrice, TwoDataView tdvMortgageProgramm, TwoDataView tdvRate, TextView txtCreditSumm, TextView txtEveryMonthPayment, TextView txtRequiredIncome) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnClearFilters = btnClearFilters;
        this.btnGetFlats = btnGetFlats;
        this.layoutToolbar = layoutToolbar;
        this.tdvCurrentPayments = tdvCurrentPayments;
        this.tdvDuration = tdvDuration;
        this.tdvFirstPayment = tdvFirstPayment;
        this.tdvFlatPrice = tdvFlatPrice;
        this.tdvMortgageProgramm = tdvMortgageProgramm;
        this.tdvRate = tdvRate;
        this.txtCreditSumm = txtCreditSumm;
        this.txtEveryMonthPayment = txtEveryMonthPayment;
        this.txtRequiredIncome = txtRequiredIncome;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout and returns the same root that bind
     * received.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so layout_ attributes
     * on the top element have no effect until the view is added to a container.
     */
    public static FragmentMortgageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater create layout params suited to that container even though
     * attaching is done separately. When attachToParent is true, parent must be non-null or
     * addView throws NullPointerException.
     */
    public static FragmentMortgageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the inflater returns the layout's own root rather
        // than parent, and bind gets the right view.
        View root = inflater.inflate(R.layout.fragment_mortgage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the success branch of the one before it, so lookups stop at the
     * first missing view. The matching else branch then records that view's ID in i for the error
     * message.
     */
    public static FragmentMortgageBinding bind(View rootView) {
        // i starts as btnCall's ID, so a missing btnCall reaches the throw without any else branch
        // changing it. This ID comes from the chats package R class, most others come from the map
        // package, and layoutToolbar comes from the app's own R.
        int i = ru.minezo.realty.chats.R.id.btnCall;
        ImageView btnCall = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (btnCall != null) {
            int btnClearFiltersId = ru.minezo.realty.map.R.id.btnClearFilters;
            TextView btnClearFilters = (TextView) ViewBindings.findChildViewById(rootView, btnClearFiltersId);
            if (btnClearFilters != null) {
                int btnGetFlatsId = ru.minezo.realty.map.R.id.btnGetFlats;
                FrameLayout btnGetFlats = (FrameLayout) ViewBindings.findChildViewById(rootView, btnGetFlatsId);
                if (btnGetFlats != null) {
                    int layoutToolbarId = R.id.layoutToolbar;
                    FrameLayout layoutToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, layoutToolbarId);
                    if (layoutToolbar != null) {
                        int tdvCurrentPaymentsId = ru.minezo.realty.map.R.id.tdvCurrentPayments;
                        TwoDataView tdvCurrentPayments = (TwoDataView) ViewBindings.findChildViewById(rootView, tdvCurrentPaymentsId);
                        if (tdvCurrentPayments != null) {
                            int tdvDurationId = ru.minezo.realty.map.R.id.tdvDuration;
                            TwoDataView tdvDuration = (TwoDataView) ViewBindings.findChildViewById(rootView, tdvDurationId);
                            if (tdvDuration != null) {
                                int tdvFirstPaymentId = ru.minezo.realty.map.R.id.tdvFirstPayment;
                                TwoDataView tdvFirstPayment = (TwoDataView) ViewBindings.findChildViewById(rootView, tdvFirstPaymentId);
                                if (tdvFirstPayment != null) {
                                    int tdvFlatPriceId = ru.minezo.realty.map.R.id.tdvFlatPrice;
                                    TwoDataView tdvFlatPrice = (TwoDataView) ViewBindings.findChildViewById(rootView, tdvFlatPriceId);
                                    if (tdvFlatPrice != null) {
                                        int tdvMortgageProgrammId = ru.minezo.realty.map.R.id.tdvMortgageProgramm;
                                        TwoDataView tdvMortgageProgramm = (TwoDataView) ViewBindings.findChildViewById(rootView, tdvMortgageProgrammId);
                                        if (tdvMortgageProgramm != null) {
                                            int tdvRateId = ru.minezo.realty.map.R.id.tdvRate;
                                            TwoDataView tdvRate = (TwoDataView) ViewBindings.findChildViewById(rootView, tdvRateId);
                                            if (tdvRate != null) {
                                                int txtCreditSummId = ru.minezo.realty.map.R.id.txtCreditSumm;
                                                TextView txtCreditSumm = (TextView) ViewBindings.findChildViewById(rootView, txtCreditSummId);
                                                if (txtCreditSumm != null) {
                                                    int txtEveryMonthPaymentId = ru.minezo.realty.map.R.id.txtEveryMonthPayment;
                                                    TextView txtEveryMonthPayment = (TextView) ViewBindings.findChildViewById(rootView, txtEveryMonthPaymentId);
                                                    if (txtEveryMonthPayment != null) {
                                                        int txtRequiredIncomeId = ru.minezo.realty.map.R.id.txtRequiredIncome;
                                                        TextView txtRequiredIncome = (TextView) ViewBindings.findChildViewById(rootView, txtRequiredIncomeId);
                                                        if (txtRequiredIncome != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The cast assumes the layout's top element is a
                                                            // ConstraintLayout.
                                                            return new FragmentMortgageBinding((ConstraintLayout) rootView, btnCall, btnClearFilters, btnGetFlats, layoutToolbar, tdvCurrentPayments, tdvDuration, tdvFirstPayment, tdvFlatPrice, tdvMortgageProgramm, tdvRate, txtCreditSumm, txtEveryMonthPayment, txtRequiredIncome);
                                                        }
                                                        // Every earlier view was found and only
                                                        // txtRequiredIncome failed, so its ID is reported.
                                                        i = txtRequiredIncomeId;
                                                    } else {
                                                        i = txtEveryMonthPaymentId;
                                                    }
                                                } else {
                                                    i = txtCreditSummId;
                                                }
                                            } else {
                                                // For example, if tdvRate is absent after the nine
                                                // views before it were found, control lands here, i
                                                // becomes tdvRateId, and the message names tdvRate's
                                                // resource.
                                                i = tdvRateId;
                                            }
                                        } else {
                                            i = tdvMortgageProgrammId;
                                        }
                                    } else {
                                        i = tdvFlatPriceId;
                                    }
                                } else {
                                    i = tdvFirstPaymentId;
                                }
                            } else {
                                i = tdvDurationId;
                            }
                        } else {
                            i = tdvCurrentPaymentsId;
                        }
                    } else {
                        i = layoutToolbarId;
                    }
                } else {
                    i = btnGetFlatsId;
                }
            } else {
                i = btnClearFiltersId;
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry form so the message is
        // readable. It throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing here, instead of returning a binding with null fields, means callers never
        // receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
