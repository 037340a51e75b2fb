/*
 * Binds the view_bottom_sheet_office layout: a FrameLayout root with thirteen child views, among
 * them a ViewPager with a ScrollingPagerIndicator, a MaterialButton, two FrameLayouts, an
 * ImageView and text views. Creation runs through inflate into bind, which looks up the views in a
 * fixed order and builds the instance only when all are found. A missing view stops bind with a
 * NullPointerException naming that resource id. The binding holds references only; pairing the
 * indicator with the pager, filling texts and wiring clicks are left to the code that uses it.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.minezo.realty.R;

/**
 * Binds the office sheet. Its ids resolve through three R classes: this package's,
 * ru.minezo.realty.chats.R and ru.minezo.realty.map.R. Renaming a view changes the lookup that uses
 * its R.
 */
public final class ViewBottomSheetOfficeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCall;

  /**
   * btnClose and btnRoute are FrameLayouts, not buttons; any click behaviour has to be attached to
   * these containers by the caller.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final FrameLayout btnRoute;

  @NonNull
  public final ImageView imgDistance;

  /**
   * The indicator and the pager are only stored side by side; nothing here attaches the indicator
   * to viewPagerImages.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtHolyDays;

  @NonNull
  public final TextView txtServices;

  @NonNull
  public final TextView txtServicesTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWorkDays;

  /**
   * Looked up last in bind, so its id is reported only when the twelve views before it were all
   * found.
   */
  @NonNull
  public final ViewPager viewPagerImages;

  /**
   * Private, so bind is the only caller, and it calls only after each of the thirteen lookups
   * succeeded.
   */
  private ViewBottomSheetOfficeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCall, @NonNull FrameLayout btnClose, @NonNull FrameLayout btnRoute,
      @NonNull ImageView imgDistance, @NonNull ScrollingPagerIndicator indicator,
      @NonNull TextView txtAddress, @NonNull TextView txtDistance, @NonNull TextView txtHolyDays,
      @NonNull TextView txtServices, @NonNull TextView txtServicesTitle,
      @NonNull TextView txtTitle, @NonNull TextView txtWorkDays,
      @NonNull ViewPager viewPagerImages) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnClose = btnClose;
    this.btnRoute = btnRoute;
    this.imgDistance = imgDistance;
    this.indicator = indicator;
    this.txtAddress = txtAddress;
    this.txtDistance = txtDistance;
    this.txtHolyDays = txtHolyDays;
    this.txtServices = txtServices;
    this.txtServicesTitle = txtServicesTitle;
    this.txtTitle = txtTitle;
    this.txtWorkDays = txtWorkDays;
    this.viewPagerImages = viewPagerImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but with attach false, then adds the root itself if
   * asked; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ViewBottomSheetOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_sheet_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, btnCall first and viewPagerImages last, whichever R each id comes
   * from. Mixing R classes does not change that order, so with txtTitle and txtWorkDays both
   * missing the error names txtTitle.
   */
  @NonNull
  public static ViewBottomSheetOfficeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This id resolves through ru.minezo.realty.chats.R, as do indicator and viewPagerImages.
      id = ru.minezo.realty.chats.R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // btnClose, txtDistance and txtTitle resolve through ru.minezo.realty.map.R.
      id = ru.minezo.realty.map.R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRoute;
      FrameLayout btnRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRoute == null) {
        break missingId;
      }

      id = R.id.imgDistance;
      ImageView imgDistance = ViewBindings.findChildViewById(rootView, id);
      if (imgDistance == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.indicator;
      // The declared type is the library's ScrollingPagerIndicator; a different view class at this
      // id fails here with ClassCastException.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtHolyDays;
      TextView txtHolyDays = ViewBindings.findChildViewById(rootView, id);
      if (txtHolyDays == null) {
        break missingId;
      }

      id = R.id.txtServices;
      TextView txtServices = ViewBindings.findChildViewById(rootView, id);
      if (txtServices == null) {
        break missingId;
      }

      id = R.id.txtServicesTitle;
      TextView txtServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtServicesTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWorkDays;
      TextView txtWorkDays = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkDays == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.viewPagerImages;
      ViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // Reached only without a break; the root must be a FrameLayout for this cast.
      return new ViewBottomSheetOfficeBinding((FrameLayout) rootView, btnCall, btnClose, btnRoute,
          imgDistance, indicator, txtAddress, txtDistance, txtHolyDays, txtServices,
          txtServicesTitle, txtTitle, txtWorkDays, viewPagerImages);
    }
    // Names the id kept from the last lookup tried, which is the one that returned null; the
    // string comes from the resources of the given root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
