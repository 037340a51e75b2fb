/*
 * Gives typed access to the view_bottom_sheet_years_duration layout: a seek bar and four TextViews
 * under a FrameLayout root. Calls flow from inflate into bind, which finds the five views in
 * order. bind throws naming the first absent view, and otherwise builds a holder with final fields
 * through the private constructor.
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

import ru.minezo.realty.R;

public final class ViewBottomSheetYearsDurationBinding implements ViewBinding {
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

  /**
   * Typed as AppCompatSeekBar, so the layout's view with this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatSeekBar viewSeekBar;

  /**
   * Reachable only from bind, so all five views are non-null on entry.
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
    // Equivalent to inflating with a null parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetYearsDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; attaching, if asked, is done
    // explicitly below so that bind still receives that root.
    View root = inflater.inflate(R.layout.view_bottom_sheet_years_duration, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetYearsDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup share one throw, because break leaves id at the
    // current lookup. For example, a missing txtSelectedYears after three successful lookups is
    // reported as txtSelectedYears.
    missingId: {
      // This id comes from ru.minezo.realty.map.R, not the app R.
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

      // Requires the root element to be a FrameLayout for this cast to succeed.
      return new ViewBottomSheetYearsDurationBinding((FrameLayout) rootView, btnReadyFilter,
          txtBottomSheetTitle, txtInformation, txtSelectedYears, viewSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
