/*
 * Binds the activity_flat_mortgage layout's views to typed final fields. inflate builds the tree
 * from the layout and passes its root to bind, which looks up all eleven required children by id
 * in declaration order and only then calls the private constructor. A missing id stops binding
 * with a NullPointerException naming that resource, so an instance never holds a null view.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;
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
   * Only bind calls this. Four parameters are TwoDataView and four are TextView, so reordering
   * same-typed arguments would compile but attach the wrong views to the fields.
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
    // Returns the LinearLayout given to bind itself, the view to place in a window or container.
    return rootView;
  }

  @NonNull
  public static ActivityFlatMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlatMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the layout root is returned; parent only supplies the
    // layout params type.
    View root = inflater.inflate(R.layout.activity_flat_mortgage, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlatMortgageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // A break exits with id holding the failed lookup; success returns from inside, so the lines
    // after the block run only on failure.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnShowFlats;
      MaterialButton btnShowFlats = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlats == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvDuration;
      TwoDataView tdvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tdvDuration == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvFirstPayment;
      TwoDataView tdvFirstPayment = ViewBindings.findChildViewById(rootView, id);
      if (tdvFirstPayment == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tdvFlatPrice;
      TwoDataView tdvFlatPrice = ViewBindings.findChildViewById(rootView, id);
      if (tdvFlatPrice == null) {
        break missingId;
      }

      // A view under this id that is not a TwoDataView fails the inferred cast with
      // ClassCastException rather than reaching the null check.
      id = ru.minezo.realty.map.R.id.tdvMortgageProgramm;
      TwoDataView tdvMortgageProgramm = ViewBindings.findChildViewById(rootView, id);
      if (tdvMortgageProgramm == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtCreditSumm;
      TextView txtCreditSumm = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditSumm == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtMonthPayment;
      TextView txtMonthPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthPayment == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtRequiredIncome;
      TextView txtRequiredIncome = ViewBindings.findChildViewById(rootView, id);
      if (txtRequiredIncome == null) {
        break missingId;
      }

      // The cast requires the tree's root itself to be a LinearLayout, otherwise
      // ClassCastException is thrown after every child was found.
      return new ActivityFlatMortgageBinding((LinearLayout) rootView, btnBack, btnClearFilters,
          btnShowFlats, loadingProgress, tdvDuration, tdvFirstPayment, tdvFlatPrice,
          tdvMortgageProgramm, txtCreditSumm, txtMonthPayment, txtRequiredIncome);
    }
    // Converts the failed id into its full resource name so the message identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
