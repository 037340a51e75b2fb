/*
 * Holds references to the six views of the building progress layout: a call button, a close icon,
 * tabs, two texts and a pager. inflate builds the view tree and always passes its root to bind,
 * while bind can also take a root inflated elsewhere. bind checks the views in a fixed order,
 * btnCall, close, tabs, txtSubTitle, txtTitle and then viewPager, and reports only the first one
 * missing. For example, if both tabs and viewPager are absent, the exception names tabs. A binding
 * is built only when all six views are found.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ru.minezo.realty.block.R;

/**
 * Binding for fragment_building_steps: month tabs over a pager of progress photos.
 */
public final class FragmentBuildingStepsBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root to ConstraintLayout, so the layout must keep that
   * root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * The pager that holds the content pages; any adapter for it is set up outside this binding.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentBuildingStepsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCall, @NonNull ImageView close, @NonNull TabLayout tabs, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.close = close;
    this.tabs = tabs;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get its layout params without attaching; inflating with
    // attach set to true would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_building_steps, parent, false);
    if (attachToParent) {
      // Only safe with a non-null parent; a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingStepsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The type given here must match the pager class used in the layout; a different class would
      // fail when it is assigned, not return null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBuildingStepsBinding((ConstraintLayout) rootView, btnCall, close, tabs, txtSubTitle, txtTitle, viewPager);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
