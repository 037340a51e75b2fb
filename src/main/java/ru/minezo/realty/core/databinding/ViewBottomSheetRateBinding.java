/*
 * Binds the rate bottom-sheet layout to typed references for six of its child views, held under a
 * FrameLayout root. Both inflate overloads end in bind, and a caller may also pass an already
 * inflated view to bind directly. bind looks up each child by id and stops at the first one that
 * is absent. Otherwise it hands all six to the private constructor, so any instance that exists
 * has every field filled.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

public final class ViewBottomSheetRateBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the passed view to FrameLayout, so a root of another
   * type fails with ClassCastException before any instance is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnMiddleRate;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextView txtInformation;

  @NonNull
  public final TextView txtSelectedYears;

  @NonNull
  public final AppCompatSeekBar viewSeekBar;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way an instance is
   * created.
   */
  private ViewBottomSheetRateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnMiddleRate, @NonNull TextView btnReadyFilter,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextView txtInformation,
      @NonNull TextView txtSelectedYears, @NonNull AppCompatSeekBar viewSeekBar) {
    this.rootView = rootView;
    this.btnMiddleRate = btnMiddleRate;
    this.btnReadyFilter = btnReadyFilter;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtInformation = txtInformation;
    this.txtSelectedYears = txtSelectedYears;
    this.viewSeekBar = viewSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetRateBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so it gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the layout's own root
    // rather than the parent. A given parent only supplies layout params here. Attaching is then
    // done by hand, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_bottom_sheet_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If btnMiddleRate is found but btnReadyFilter is not, id still
      // holds R.id.btnReadyFilter at the break, and that name is the one reported.
      id = R.id.btnMiddleRate;
      MaterialButton btnMiddleRate = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleRate == null) {
        break missingId;
      }

      id = R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtInformation;
      TextView txtInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtInformation == null) {
        break missingId;
      }

      id = R.id.txtSelectedYears;
      TextView txtSelectedYears = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedYears == null) {
        break missingId;
      }

      id = R.id.viewSeekBar;
      AppCompatSeekBar viewSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekBar == null) {
        break missingId;
      }

      return new ViewBottomSheetRateBinding((FrameLayout) rootView, btnMiddleRate, btnReadyFilter,
          txtBottomSheetTitle, txtInformation, txtSelectedYears, viewSeekBar);
    }
    // Reached only through a break. The resource name of the last id tried is what makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
