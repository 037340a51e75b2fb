/*
 * Holds typed references to the four children of the view_block_subway layout, two images and two
 * text views under a ConstraintLayout root. The inflate overloads create the view and hand it to
 * bind, which can also wrap an existing view. bind looks up every child by ID. A missing child
 * ends the lookup at once with a NullPointerException naming it, so a returned binding never holds
 * null fields.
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

import ru.minezo.realty.block.R;

public final class ViewBlockSubwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgSubwayDot;

  @NonNull
  public final TextView txtSubwayName;

  @NonNull
  public final TextView txtSubwayTime;

  private ViewBlockSubwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDistanceType, @NonNull ImageView imgSubwayDot,
      @NonNull TextView txtSubwayName, @NonNull TextView txtSubwayTime) {
    this.rootView = rootView;
    this.imgDistanceType = imgDistanceType;
    this.imgSubwayDot = imgSubwayDot;
    this.txtSubwayName = txtSubwayName;
    this.txtSubwayTime = txtSubwayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockSubwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent to shape its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockSubwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive matching layout parameters. The view is
    // added to it on the next lines, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_block_subway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockSubwayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path after the block knows which child was
    // absent. Lookups run imgDistanceType, imgSubwayDot, txtSubwayName, then txtSubwayTime, and
    // the first missing one is reported.
    missingId: {
      id = R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = R.id.imgSubwayDot;
      ImageView imgSubwayDot = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayDot == null) {
        break missingId;
      }

      id = R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      id = R.id.txtSubwayTime;
      TextView txtSubwayTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the layout root is
      // not a ConstraintLayout.
      return new ViewBlockSubwayBinding((ConstraintLayout) rootView, imgDistanceType, imgSubwayDot,
          txtSubwayName, txtSubwayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
