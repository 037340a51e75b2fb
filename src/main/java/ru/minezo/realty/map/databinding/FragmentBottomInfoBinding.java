/*
 * View binding for fragment_bottom_info. It gathers two nested bindings (block_info and
 * building_info), an error TextView, a ProgressBar and a pull ImageView under a ConstraintLayout
 * root. bind looks the children up in a fixed order, wrapping the two nested ones in their own
 * binding classes as soon as each is found. The first missing id aborts the sequence and ends in
 * an exception naming it, so no partial binding is ever returned.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.map.R;

public final class FragmentBottomInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding wrapped around the block_info child rather than the raw view.
   */
  @NonNull
  public final ViewBlockInfoBinding blockInfo;

  @NonNull
  public final TextView bottomInfoError;

  @NonNull
  public final ProgressBar bottomInfoProgressBar;

  @NonNull
  public final ImageView bottomInfoPullIcon;

  /**
   * Binding wrapped around the building_info child.
   */
  @NonNull
  public final ViewBuildingInfoBinding buildingInfo;

  private FragmentBottomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewBlockInfoBinding blockInfo, @NonNull TextView bottomInfoError,
      @NonNull ProgressBar bottomInfoProgressBar, @NonNull ImageView bottomInfoPullIcon,
      @NonNull ViewBuildingInfoBinding buildingInfo) {
    this.rootView = rootView;
    this.blockInfo = blockInfo;
    this.bottomInfoError = bottomInfoError;
    this.bottomInfoProgressBar = bottomInfoProgressBar;
    this.bottomInfoPullIcon = bottomInfoPullIcon;
    this.buildingInfo = buildingInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the view is detached with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs for its
    // lookups and cast.
    View root = inflater.inflate(R.layout.fragment_bottom_info, parent, false);
    if (attachToParent) {
      // Attaching manually requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomInfoBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Any break jumps past the return to the throw below. id then holds the view that was not
    // found.
    missingId: {
      id = R.id.block_info;
      // A nested child is fetched as a plain View, because its type is checked by the nested
      // binding rather than by a cast here.
      View blockInfo = ViewBindings.findChildViewById(rootView, id);
      if (blockInfo == null) {
        break missingId;
      }
      // The nested binding is built right away, so anything ViewBlockInfoBinding.bind does with
      // this view happens before the remaining ids are looked up.
      ViewBlockInfoBinding binding_blockInfo = ViewBlockInfoBinding.bind(blockInfo);

      // Reassigned before each lookup so that a failure reports this id rather than block_info.
      id = R.id.bottom_info_error;
      TextView bottomInfoError = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoError == null) {
        break missingId;
      }

      id = R.id.bottom_info_progress_bar;
      ProgressBar bottomInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.bottom_info_pull_icon;
      ImageView bottomInfoPullIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoPullIcon == null) {
        break missingId;
      }

      // Last lookup. If the building_info view is missing, the exception names it even though all
      // earlier views were found.
      id = R.id.building_info;
      View buildingInfo = ViewBindings.findChildViewById(rootView, id);
      if (buildingInfo == null) {
        break missingId;
      }
      // Handled like block_info, with its own binding class wrapping the view.
      ViewBuildingInfoBinding binding_buildingInfo = ViewBuildingInfoBinding.bind(buildingInfo);

      // Throws ClassCastException unless the root view is a ConstraintLayout.
      return new FragmentBottomInfoBinding((ConstraintLayout) rootView, binding_blockInfo,
          bottomInfoError, bottomInfoProgressBar, bottomInfoPullIcon, binding_buildingInfo);
    }
    // Converts the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
