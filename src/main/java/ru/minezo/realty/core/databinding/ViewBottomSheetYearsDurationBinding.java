/*
 * Binds the years-duration bottom-sheet layout to typed references for five child views under a
 * FrameLayout root: four TextViews and an AppCompatSeekBar. The inflate overloads create the tree
 * and delegate to bind. bind resolves each id in order and builds the binding only when all five
 * exist. Otherwise it throws, naming the first view it could not find.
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

import ru.minezo.realty.core.R;

public final class ViewBottomSheetYearsDurationBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to FrameLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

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
   * Reached only from bind, so all five child fields are known to be non-null.
   */
  private ViewBottomSheetYearsDurationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnReadyFilter, @NonNull TextView txtBottomSheetTitle,
      @NonNull TextView txtInformation, @NonNull TextView txtSelectedYears,
      @NonNull AppCompatSeekBar viewSeekBar) {
    this.rootView = rootView;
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
  public static ViewBottomSheetYearsDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetYearsDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attach is false. Attaching happens by
    // hand below, and it fails with NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.view_bottom_sheet_years_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetYearsDurationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // With btnReadyFilter and txtBottomSheetTitle present but txtInformation missing, the block
      // exits with id equal to R.id.txtInformation.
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

      return new ViewBottomSheetYearsDurationBinding((FrameLayout) rootView, btnReadyFilter,
          txtBottomSheetTitle, txtInformation, txtSelectedYears, viewSeekBar);
    }
    // The resource name of the id that failed makes the exception message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
