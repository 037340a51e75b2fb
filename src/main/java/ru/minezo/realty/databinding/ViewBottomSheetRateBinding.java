/*
 * Gives typed access to the views of the view_bottom_sheet_rate layout: a MaterialButton, a seek
 * bar and four TextViews under a FrameLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every required view before it calls the private
 * constructor, so a holder never has a null field.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

/**
 * Fields are final and set once, which ties each holder to one view tree.
 */
public final class ViewBottomSheetRateBinding implements ViewBinding {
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
    // With a null parent the root gets no layout params from a container, so the caller must
    // supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching: parent still shapes the root's layout params, but
    // inflate returns the root itself rather than parent, and bind needs the root.
    View root = inflater.inflate(R.layout.view_bottom_sheet_rate, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this labelled block with id still set to the id just searched, so the
    // exception names the first missing view in this order. If txtInformation and viewSeekBar are
    // both absent, only txtInformation is reported.
    missingId: {
      id = R.id.btnMiddleRate;
      MaterialButton btnMiddleRate = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleRate == null) {
        break missingId;
      }

      // This id constant comes from ru.minezo.realty.map.R rather than the app R, so the layout's
      // view must carry that id.
      id = ru.minezo.realty.map.R.id.btnReadyFilter;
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

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewBottomSheetRateBinding((FrameLayout) rootView, btnMiddleRate, btnReadyFilter,
          txtBottomSheetTitle, txtInformation, txtSelectedYears, viewSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
