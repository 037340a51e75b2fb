/*
 * Holds typed references to the views of the fragment_mortgage layout, so callers can reach its
 * buttons, toolbar frame, six TwoDataView rows and three text views without repeated id lookups.
 * Either inflate overload builds the view tree from R.layout.fragment_mortgage and hands it to
 * bind. An existing tree can also be passed straight to bind. bind finds each required child by id
 * and calls the private constructor only after every lookup succeeds, so each public field is
 * non-null for the life of the instance. A missing child makes bind throw rather than return a
 * partial binding.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;

public final class FragmentMortgageBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final TextView btnClearFilters;

  @NonNull
  public final FrameLayout btnGetFlats;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final TwoDataView tdvCurrentPayments;

  @NonNull
  public final TwoDataView tdvDuration;

  @NonNull
  public final TwoDataView tdvFirstPayment;

  @NonNull
  public final TwoDataView tdvFlatPrice;

  @NonNull
  public final TwoDataView tdvMortgageProgramm;

  @NonNull
  public final TwoDataView tdvRate;

  @NonNull
  public final TextView txtCreditSumm;

  @NonNull
  public final TextView txtEveryMonthPayment;

  @NonNull
  public final TextView txtRequiredIncome;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentMortgageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCall,
      @NonNull TextView btnClearFilters, @NonNull FrameLayout btnGetFlats,
      @NonNull FrameLayout layoutToolbar, @NonNull TwoDataView tdvCurrentPayments,
      @NonNull TwoDataView tdvDuration, @NonNull TwoDataView tdvFirstPayment,
      @NonNull TwoDataView tdvFlatPrice, @NonNull TwoDataView tdvMortgageProgramm,
      @NonNull TwoDataView tdvRate, @NonNull TextView txtCreditSumm,
      @NonNull TextView txtEveryMonthPayment, @NonNull TextView txtRequiredIncome) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached. The
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, and
    // bind needs that root. A non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_mortgage, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is the fragment_mortgage root, whether it was inflated here
   * or elsewhere.
   */
  @NonNull
  public static FragmentMortgageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order, from btnCall to txtRequiredIncome, and a break leaves id holding
    // the id that failed. Example: if btnCall is found but btnClearFilters is not, id is
    // R.id.btnClearFilters at the break and the eleven later lookups are skipped.
    missingId: {
      id = R.id.btnCall;
      // The result is cast to the local's type through generic inference. A view that has this id
      // but a different class therefore fails with ClassCastException rather than yielding null.
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnGetFlats;
      FrameLayout btnGetFlats = ViewBindings.findChildViewById(rootView, id);
      if (btnGetFlats == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      FrameLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tdvCurrentPayments;
      TwoDataView tdvCurrentPayments = ViewBindings.findChildViewById(rootView, id);
      if (tdvCurrentPayments == null) {
        break missingId;
      }

      id = R.id.tdvDuration;
      TwoDataView tdvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tdvDuration == null) {
        break missingId;
      }

      id = R.id.tdvFirstPayment;
      TwoDataView tdvFirstPayment = ViewBindings.findChildViewById(rootView, id);
      if (tdvFirstPayment == null) {
        break missingId;
      }

      id = R.id.tdvFlatPrice;
      TwoDataView tdvFlatPrice = ViewBindings.findChildViewById(rootView, id);
      if (tdvFlatPrice == null) {
        break missingId;
      }

      id = R.id.tdvMortgageProgramm;
      TwoDataView tdvMortgageProgramm = ViewBindings.findChildViewById(rootView, id);
      if (tdvMortgageProgramm == null) {
        break missingId;
      }

      id = R.id.tdvRate;
      TwoDataView tdvRate = ViewBindings.findChildViewById(rootView, id);
      if (tdvRate == null) {
        break missingId;
      }

      id = R.id.txtCreditSumm;
      TextView txtCreditSumm = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditSumm == null) {
        break missingId;
      }

      id = R.id.txtEveryMonthPayment;
      TextView txtEveryMonthPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtEveryMonthPayment == null) {
        break missingId;
      }

      id = R.id.txtRequiredIncome;
      TextView txtRequiredIncome = ViewBindings.findChildViewById(rootView, id);
      if (txtRequiredIncome == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentMortgageBinding((ConstraintLayout) rootView, btnCall, btnClearFilters,
          btnGetFlats, layoutToolbar, tdvCurrentPayments, tdvDuration, tdvFirstPayment,
          tdvFlatPrice, tdvMortgageProgramm, tdvRate, txtCreditSumm, txtEveryMonthPayment,
          txtRequiredIncome);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the exact missing view. It throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
