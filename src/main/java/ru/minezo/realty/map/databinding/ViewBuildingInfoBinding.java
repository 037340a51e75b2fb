/*
 * Holds typed references to a building info panel: the building name, deadline, price and title
 * labels, an image and a ConstraintLayout Flow helper. inflate creates the layout and hands its
 * root to bind, which looks up each child by id in a fixed order. It builds the holder only when
 * all six are found, and otherwise throws an exception naming the first missing id.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.map.R;

public final class ViewBuildingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomInfoBuildingName;

  @NonNull
  public final TextView bottomInfoDeadline;

  @NonNull
  public final ImageView bottomInfoImage;

  @NonNull
  public final TextView bottomInfoPrice;

  @NonNull
  public final TextView bottomInfoTitle;

  /**
   * Flow is a ConstraintLayout helper that arranges referenced sibling views in a flowing layout;
   * it is a View itself, so it is found by id like the others.
   */
  @NonNull
  public final Flow statusesFlow;

  private ViewBuildingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomInfoBuildingName, @NonNull TextView bottomInfoDeadline,
      @NonNull ImageView bottomInfoImage, @NonNull TextView bottomInfoPrice,
      @NonNull TextView bottomInfoTitle, @NonNull Flow statusesFlow) {
    this.rootView = rootView;
    this.bottomInfoBuildingName = bottomInfoBuildingName;
    this.bottomInfoDeadline = bottomInfoDeadline;
    this.bottomInfoImage = bottomInfoImage;
    this.bottomInfoPrice = bottomInfoPrice;
    this.bottomInfoTitle = bottomInfoTitle;
    this.statusesFlow = statusesFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuildingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuildingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView afterwards, so bind always receives the panel root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_building_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuildingInfoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump to the error path with id still set to the failing
    // view; for example, a missing bottom_info_price ends the search before bottom_info_title and
    // statuses_flow are checked.
    missingId: {
      id = R.id.bottom_info_building_name;
      TextView bottomInfoBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBuildingName == null) {
        break missingId;
      }

      id = R.id.bottom_info_deadline;
      TextView bottomInfoDeadline = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoDeadline == null) {
        break missingId;
      }

      id = R.id.bottom_info_image;
      ImageView bottomInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoImage == null) {
        break missingId;
      }

      id = R.id.bottom_info_price;
      TextView bottomInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoPrice == null) {
        break missingId;
      }

      id = R.id.bottom_info_title;
      TextView bottomInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoTitle == null) {
        break missingId;
      }

      id = R.id.statuses_flow;
      Flow statusesFlow = ViewBindings.findChildViewById(rootView, id);
      if (statusesFlow == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ViewBuildingInfoBinding((ConstraintLayout) rootView, bottomInfoBuildingName,
          bottomInfoDeadline, bottomInfoImage, bottomInfoPrice, bottomInfoTitle, statusesFlow);
    }
    // Resolves the int id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
