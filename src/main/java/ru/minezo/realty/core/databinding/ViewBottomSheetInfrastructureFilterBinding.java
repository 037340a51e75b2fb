/*
 * Wraps the infrastructure-filter layout, whose root is a FrameLayout, and exposes its ten
 * LinearLayout rows, ten MaterialCheckBox fields, two TextView actions and a title TextView as
 * final fields. Callers get an instance only through inflate or bind. inflate builds the tree from
 * R.layout.view_bottom_sheet_infrastructure_filter and passes its root to bind, which looks up
 * every required child by id and hands them to the private constructor. The fields are set once
 * and never reassigned, so a binding stays tied to the tree it was built from, and a new tree
 * needs a new bind.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class ViewBottomSheetInfrastructureFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The btnFilter rows and chkFilter check boxes come in pairs sharing a suffix, ten of each; they
   * are separate fields, and nothing in this class links a row to its check box.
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
   * Although named as buttons, btnReadyFilter and btnResetFilter are held as TextView, so only
   * TextView members are reachable without a cast.
   */
  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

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

  @NonNull
  public final TextView txtBottomSheetTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null; the constructor itself does no checks.
   */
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes from the XML into
   * layout params, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewBottomSheetInfrastructureFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetInfrastructureFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true, because inflating with
    // attachment would return the parent instead of the layout root that bind needs; parent is
    // used only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.view_bottom_sheet_infrastructure_filter, parent, false);
    // A caller passing true must also supply a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as all 23 required ids are among its
   * descendants and its root is a FrameLayout; otherwise the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static ViewBottomSheetInfrastructureFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order: rows, then the two text actions, then check boxes, then the
    // title. For example, if only chkFilterCafe is absent, the first fourteen lookups succeed, id
    // is R.id.chkFilterCafe at the break, and the exception names that id.
    missingId: {
      id = R.id.btnFilterBlocks;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException on assignment rather than with the missing-view exception.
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

      // The argument order must match the constructor exactly, because many adjacent parameters
      // share a type and a swap would still compile.
      return new ViewBottomSheetInfrastructureFilterBinding((FrameLayout) rootView, btnFilterBlocks,
          btnFilterBusStation, btnFilterCafe, btnFilterHospital, btnFilterKindergarten,
          btnFilterPharmacy, btnFilterSchool, btnFilterShop, btnFilterSport, btnFilterSubway,
          btnReadyFilter, btnResetFilter, chkFilterBlocks, chkFilterBusStation, chkFilterCafe,
          chkFilterHospital, chkFilterKindergarten, chkFilterPharmacy, chkFilterSchool,
          chkFilterShop, chkFilterSport, chkFilterSubway, txtBottomSheetTitle);
    }
    // Reached only through a break, so id holds a resource id from R; getResourceName turns it
    // into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true; callers that want to
    // tolerate a missing view must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
