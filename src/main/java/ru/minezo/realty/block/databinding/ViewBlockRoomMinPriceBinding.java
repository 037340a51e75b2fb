/*
 * Binds the view_block_room_min_price layout: two image views, three text views, a FrameLayout and
 * a ConstraintLayout, all found under a LinearLayoutCompat root. Both inflate overloads lead to
 * bind, which resolves seven child ids in a fixed order and throws NullPointerException naming the
 * first missing one. Unlike the root, viewRoom is looked up as a child, so the layout must give
 * that container its own id.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class ViewBlockRoomMinPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imgChevronRight;

  @NonNull
  public final ImageView imgFlatSchema;

  @NonNull
  public final TextView txtFlatsCount;

  @NonNull
  public final TextView txtMinPrice;

  @NonNull
  public final TextView txtRoomName;

  @NonNull
  public final FrameLayout viewFlatSchema;

  /**
   * A child container found by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout viewRoom;

  private ViewBlockRoomMinPriceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imgChevronRight, @NonNull ImageView imgFlatSchema,
      @NonNull TextView txtFlatsCount, @NonNull TextView txtMinPrice, @NonNull TextView txtRoomName,
      @NonNull FrameLayout viewFlatSchema, @NonNull ConstraintLayout viewRoom) {
    this.rootView = rootView;
    this.imgChevronRight = imgChevronRight;
    this.imgFlatSchema = imgFlatSchema;
    this.txtFlatsCount = txtFlatsCount;
    this.txtMinPrice = txtMinPrice;
    this.txtRoomName = txtRoomName;
    this.viewFlatSchema = viewFlatSchema;
    this.viewRoom = viewRoom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockRoomMinPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockRoomMinPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is added at most once, by the addView below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_block_room_min_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockRoomMinPriceBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Seven checks run in order; a layout missing only viewRoom passes the first six and is
    // reported at the last.
    missingId: {
      id = R.id.imgChevronRight;
      ImageView imgChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (imgChevronRight == null) {
        break missingId;
      }

      id = R.id.imgFlatSchema;
      ImageView imgFlatSchema = ViewBindings.findChildViewById(rootView, id);
      if (imgFlatSchema == null) {
        break missingId;
      }

      id = R.id.txtFlatsCount;
      TextView txtFlatsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatsCount == null) {
        break missingId;
      }

      id = R.id.txtMinPrice;
      TextView txtMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMinPrice == null) {
        break missingId;
      }

      id = R.id.txtRoomName;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      id = R.id.viewFlatSchema;
      FrameLayout viewFlatSchema = ViewBindings.findChildViewById(rootView, id);
      if (viewFlatSchema == null) {
        break missingId;
      }

      id = R.id.viewRoom;
      // Looked up like the other children, so a root without a descendant of this id fails here
      // instead of reusing the root.
      ConstraintLayout viewRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewRoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ViewBlockRoomMinPriceBinding((LinearLayoutCompat) rootView, imgChevronRight,
          imgFlatSchema, txtFlatsCount, txtMinPrice, txtRoomName, viewFlatSchema, viewRoom);
    }
    // The message uses the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
