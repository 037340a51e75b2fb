/*
 * Binds the office layout, a FrameLayout root holding thirteen views: a call MaterialButton, two
 * FrameLayouts held as btnClose and btnRoute, an ImageView, a ViewPager with a
 * ScrollingPagerIndicator, and seven TextView fields. inflate builds
 * R.layout.view_bottom_sheet_office and passes its root to bind, which finds each child by id in
 * declaration order and hands them to the private constructor. The first missing id ends the
 * lookup with NullPointerException. Nothing in this class connects the pager to the indicator, so
 * any pairing is left to the caller.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.minezo.realty.core.R;

public final class ViewBottomSheetOfficeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCall;

  /**
   * btnClose and btnRoute are typed as FrameLayout, so only FrameLayout members are reachable
   * without a cast, and the layout's views with these ids must be FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final FrameLayout btnRoute;

  @NonNull
  public final ImageView imgDistance;

  /**
   * The indicator type comes from an outside library; the field is final and typed exactly, so
   * replacing the widget means changing this class and the layout together.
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
   * Declared last and looked up last, so if the pager is the only missing view, every other lookup
   * has already succeeded before bind throws.
   */
  @NonNull
  public final ViewPager viewPagerImages;

  /**
   * Seven TextView parameters sit next to each other, so their order here and in bind's call must
   * match by hand; a swap still compiles and binds the wrong view to a field.
   */
  private ViewBottomSheetOfficeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCall, @NonNull FrameLayout btnClose,
      @NonNull FrameLayout btnRoute, @NonNull ImageView imgDistance,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView txtAddress,
      @NonNull TextView txtDistance, @NonNull TextView txtHolyDays, @NonNull TextView txtServices,
      @NonNull TextView txtServicesTitle, @NonNull TextView txtTitle, @NonNull TextView txtWorkDays,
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

  @NonNull
  public static ViewBottomSheetOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the office layout root for bind; addView attaches it
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetOfficeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: a layout missing txtHolyDays passes the first seven lookups, breaks with id equal
    // to R.id.txtHolyDays, and the message names that resource even if later ids are also missing.
    missingId: {
      id = R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnClose;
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

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDistance;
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWorkDays;
      TextView txtWorkDays = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkDays == null) {
        break missingId;
      }

      id = R.id.viewPagerImages;
      ViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a tree with another root type throws ClassCastException
      // here after all thirteen lookups succeed.
      return new ViewBottomSheetOfficeBinding((FrameLayout) rootView, btnCall, btnClose, btnRoute,
          imgDistance, indicator, txtAddress, txtDistance, txtHolyDays, txtServices,
          txtServicesTitle, txtTitle, txtWorkDays, viewPagerImages);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
