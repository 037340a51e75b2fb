/*
 * Holds typed references to the views of the flat-mortgage screen, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_flat_mortgage and passes it to bind. bind looks up eleven required child views
 * by ID and only then calls the private constructor. If any lookup fails, bind throws instead of
 * returning a partly filled object, so every public field of a returned instance is non-null. The
 * root is kept private and reached through getRoot.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;

public final class ActivityFlatMortgageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnClearFilters;

  @NonNull
  public final MaterialButton btnShowFlats;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TwoDataView tdvDuration;

  @NonNull
  public final TwoDataView tdvFirstPayment;

  @NonNull
  public final TwoDataView tdvFlatPrice;

  @NonNull
  public final TwoDataView tdvMortgageProgramm;

  @NonNull
  public final TextView txtCreditSumm;

  @NonNull
  public final TextView txtMonthPayment;

  @NonNull
  public final TextView txtRequiredIncome;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityFlatMortgageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView btnClearFilters, @NonNull MaterialButton btnShowFlats,
      @NonNull ProgressBar loadingProgress, @NonNull TwoDataView tdvDuration,
      @NonNull TwoDataView tdvFirstPayment, @NonNull TwoDataView tdvFlatPrice,
      @NonNull TwoDataView tdvMortgageProgramm, @NonNull TextView txtCreditSumm,
      @NonNull TextView txtMonthPayment, @NonNull TextView txtRequiredIncome) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearFilters = btnClearFilters;
    this.btnShowFlats = btnShowFlats;
    this.loadingProgress = loadingProgress;
    this.tdvDuration = tdvDuration;
    this.tdvFirstPayment = tdvFirstPayment;
    this.tdvFlatPrice = tdvFlatPrice;
    this.tdvMortgageProgramm = tdvMortgageProgramm;
    this.txtCreditSumm = txtCreditSumm;
    this.txtMonthPayment = txtMonthPayment;
    this.txtRequiredIncome = txtRequiredIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlatMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() in a container itself,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlatMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent is used only to build layout params for the
    // root. Attaching, if asked for, happens on the next line with addView. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_flat_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlatMortgageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which the error message below uses.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, skipping the constructor.
    // Lookups run in field order, so only the first missing view is reported: if btnShowFlats and
    // txtCreditSumm are both absent, the message names btnShowFlats.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnShowFlats;
      MaterialButton btnShowFlats = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlats == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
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

      id = R.id.txtCreditSumm;
      TextView txtCreditSumm = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditSumm == null) {
        break missingId;
      }

      id = R.id.txtMonthPayment;
      TextView txtMonthPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthPayment == null) {
        break missingId;
      }

      id = R.id.txtRequiredIncome;
      TextView txtRequiredIncome = ViewBindings.findChildViewById(rootView, id);
      if (txtRequiredIncome == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityFlatMortgageBinding((LinearLayout) rootView, btnBack, btnClearFilters,
          btnShowFlats, loadingProgress, tdvDuration, tdvFirstPayment, tdvFlatPrice,
          tdvMortgageProgramm, txtCreditSumm, txtMonthPayment, txtRequiredIncome);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
