/*
 * Gives typed references to the views of the view_bottom_sheet_infrastructure_filter layout: ten
 * LinearLayout rows with matching MaterialCheckBox fields, two text controls and a title. Callers
 * either inflate the layout through one of the inflate overloads, which end in bind, or pass an
 * already inflated root to bind directly. bind looks up every required id under the root in a
 * fixed order and only then calls the private constructor, so a built instance holds no null
 * fields. The first id that is not found stops the lookup with a NullPointerException naming that
 * resource.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.minezo.realty.R;

public final class ViewBottomSheetInfrastructureFilterBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the given root to FrameLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of ten row containers, one per category in the field names, paired by suffix with the
   * chkFilter fields below; the binding only stores both and does nothing to link a row to its
   * checkbox.
   */
  @NonNull
  public final LinearLayout btnFilterBlocks;

  @NonNull
  public final LinearLayout btnFilterBusStation;

  @NonNull
  public final LinearLayout btnFilterCafe;

  @NonNull
  public final LinearLayout btnFilterHospital;

  @NonNull
  public final LinearLayout btnFilterKindergarten;

  @NonNull
  public final LinearLayout btnFilterPharmacy;

  @NonNull
  public final LinearLayout btnFilterSchool;

  @NonNull
  public final LinearLayout btnFilterShop;

  @NonNull
  public final LinearLayout btnFilterSport;

  @NonNull
  public final LinearLayout btnFilterSubway;

  /**
   * Named like a button but held as a TextView; any click behaviour is left to the code that uses
   * this binding.
   */
  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  /**
   * First of ten checkboxes, in the same category order as the btnFilter rows; their checked state
   * is neither read nor set here.
   */
  @NonNull
  public final MaterialCheckBox chkFilterBlocks;

  @NonNull
  public final MaterialCheckBox chkFilterBusStation;

  @NonNull
  public final MaterialCheckBox chkFilterCafe;

  @NonNull
  public final MaterialCheckBox chkFilterHospital;

  @NonNull
  public final MaterialCheckBox chkFilterKindergarten;

  @NonNull
  public final MaterialCheckBox chkFilterPharmacy;

  @NonNull
  public final MaterialCheckBox chkFilterSchool;

  @NonNull
  public final MaterialCheckBox chkFilterShop;

  @NonNull
  public final MaterialCheckBox chkFilterSport;

  @NonNull
  public final MaterialCheckBox chkFilterSubway;

  /**
   * Looked up last in bind, so its id appears in the error only when every other view was found.
   */
  @NonNull
  public final TextView txtBottomSheetTitle;

  private ViewBottomSheetInfrastructureFilterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnFilterBlocks, @NonNull LinearLayout btnFilterBusStation,
      @NonNull LinearLayout btnFilterCafe, @NonNull LinearLayout btnFilterHospital,
      @NonNull LinearLayout btnFilterKindergarten, @NonNull LinearLayout btnFilterPharmacy,
      @NonNull LinearLayout btnFilterSchool, @NonNull LinearLayout btnFilterShop,
      @NonNull LinearLayout btnFilterSport, @NonNull LinearLayout btnFilterSubway,
      @NonNull TextView btnReadyFilter, @NonNull TextView btnResetFilter,
      @NonNull MaterialCheckBox chkFilterBlocks, @NonNull MaterialCheckBox chkFilterBusStation,
      @NonNull MaterialCheckBox chkFilterCafe, @NonNull MaterialCheckBox chkFilterHospital,
      @NonNull MaterialCheckBox chkFilterKindergarten, @NonNull MaterialCheckBox chkFilterPharmacy,
      @NonNull MaterialCheckBox chkFilterSchool, @NonNull MaterialCheckBox chkFilterShop,
      @NonNull MaterialCheckBox chkFilterSport, @NonNull MaterialCheckBox chkFilterSubway,
      @NonNull TextView txtBottomSheetTitle) {
    this.rootView = rootView;
    this.btnFilterBlocks = btnFilterBlocks;
    this.btnFilterBusStation = btnFilterBusStation;
    this.btnFilterCafe = btnFilterCafe;
    this.btnFilterHospital = btnFilterHospital;
    this.btnFilterKindergarten = btnFilterKindergarten;
    this.btnFilterPharmacy = btnFilterPharmacy;
    this.btnFilterSchool = btnFilterSchool;
    this.btnFilterShop = btnFilterShop;
    this.btnFilterSport = btnFilterSport;
    this.btnFilterSubway = btnFilterSubway;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.chkFilterBlocks = chkFilterBlocks;
    this.chkFilterBusStation = chkFilterBusStation;
    this.chkFilterCafe = chkFilterCafe;
    this.chkFilterHospital = chkFilterHospital;
    this.chkFilterKindergarten = chkFilterKindergarten;
    this.chkFilterPharmacy = chkFilterPharmacy;
    this.chkFilterSchool = chkFilterSchool;
    this.chkFilterShop = chkFilterShop;
    this.chkFilterSport = chkFilterSport;
    this.chkFilterSubway = chkFilterSubway;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
  }

  /**
   * Returns the FrameLayout stored by bind; unless inflate attached it, the caller must place this
   * root in a parent or window itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * parent; the caller places the returned root.
   */
  @NonNull
  public static ViewBottomSheetInfrastructureFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root can take layout params from it, but always with attach
   * false, then adds the root by hand when attachToParent is set. bind runs after that, so a
   * missing view throws even though the root is already in the parent. attachToParent true needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViewBottomSheetInfrastructureFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_sheet_infrastructure_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one by one under rootView, from btnFilterBlocks to
   * txtBottomSheetTitle, and builds the binding only when all are found. The check order decides
   * which id the error names: if btnFilterCafe and chkFilterCafe are both missing, the message
   * names btnFilterCafe. rootView must be a FrameLayout for the final cast.
   */
  @NonNull
  public static ViewBottomSheetInfrastructureFilterBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnFilterBlocks;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the root's own id never satisfies a lookup. A view of the wrong type fails on this
      // assignment with ClassCastException instead of the missing-view error.
      LinearLayout btnFilterBlocks = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBlocks == null) {
        break missingId;
      }

      id = R.id.btnFilterBusStation;
      LinearLayout btnFilterBusStation = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBusStation == null) {
        break missingId;
      }

      id = R.id.btnFilterCafe;
      LinearLayout btnFilterCafe = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCafe == null) {
        break missingId;
      }

      id = R.id.btnFilterHospital;
      LinearLayout btnFilterHospital = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterHospital == null) {
        break missingId;
      }

      id = R.id.btnFilterKindergarten;
      LinearLayout btnFilterKindergarten = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterKindergarten == null) {
        break missingId;
      }

      id = R.id.btnFilterPharmacy;
      LinearLayout btnFilterPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterPharmacy == null) {
        break missingId;
      }

      id = R.id.btnFilterSchool;
      LinearLayout btnFilterSchool = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSchool == null) {
        break missingId;
      }

      id = R.id.btnFilterShop;
      LinearLayout btnFilterShop = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterShop == null) {
        break missingId;
      }

      id = R.id.btnFilterSport;
      LinearLayout btnFilterSport = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSport == null) {
        break missingId;
      }

      id = R.id.btnFilterSubway;
      LinearLayout btnFilterSubway = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSubway == null) {
        break missingId;
      }

      // These two ids resolve through ru.minezo.realty.map.R, not this package's R. Renaming them
      // there changes this lookup too.
      id = ru.minezo.realty.map.R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.chkFilterBlocks;
      MaterialCheckBox chkFilterBlocks = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterBlocks == null) {
        break missingId;
      }

      id = R.id.chkFilterBusStation;
      MaterialCheckBox chkFilterBusStation = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterBusStation == null) {
        break missingId;
      }

      id = R.id.chkFilterCafe;
      MaterialCheckBox chkFilterCafe = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterCafe == null) {
        break missingId;
      }

      id = R.id.chkFilterHospital;
      MaterialCheckBox chkFilterHospital = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterHospital == null) {
        break missingId;
      }

      id = R.id.chkFilterKindergarten;
      MaterialCheckBox chkFilterKindergarten = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterKindergarten == null) {
        break missingId;
      }

      id = R.id.chkFilterPharmacy;
      MaterialCheckBox chkFilterPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterPharmacy == null) {
        break missingId;
      }

      id = R.id.chkFilterSchool;
      MaterialCheckBox chkFilterSchool = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterSchool == null) {
        break missingId;
      }

      id = R.id.chkFilterShop;
      MaterialCheckBox chkFilterShop = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterShop == null) {
        break missingId;
      }

      id = R.id.chkFilterSport;
      MaterialCheckBox chkFilterSport = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterSport == null) {
        break missingId;
      }

      id = R.id.chkFilterSubway;
      MaterialCheckBox chkFilterSubway = ViewBindings.findChildViewById(rootView, id);
      if (chkFilterSubway == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new ViewBottomSheetInfrastructureFilterBinding((FrameLayout) rootView, btnFilterBlocks,
          btnFilterBusStation, btnFilterCafe, btnFilterHospital, btnFilterKindergarten,
          btnFilterPharmacy, btnFilterSchool, btnFilterShop, btnFilterSport, btnFilterSubway,
          btnReadyFilter, btnResetFilter, chkFilterBlocks, chkFilterBusStation, chkFilterCafe,
          chkFilterHospital, chkFilterKindergarten, chkFilterPharmacy, chkFilterSchool,
          chkFilterShop, chkFilterSport, chkFilterSubway, txtBottomSheetTitle);
    }
    // Runs only after a break. getResourceName turns the kept id into a package:type/name string
    // for the message, so a missing school checkbox yields a name ending in id/chkFilterSchool.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and of both inflate overloads see no throws
    // clause for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
