/*
 * Binds the rooms block: a LinearLayout root that is also exposed as viewMainRoomMinPrice,
 * containing a haveNoResult text and a rooms LinearLayout. inflate inflates the layout and
 * delegates to bind. bind looks up haveNoResult, then rooms, among the root's children and throws
 * naming the first one absent.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockRoomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView haveNoResult;

  @NonNull
  public final LinearLayout rooms;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final LinearLayout viewMainRoomMinPrice;

  private TemplateBlockRoomsBinding(@NonNull LinearLayout rootView, @NonNull TextView haveNoResult,
      @NonNull LinearLayout rooms, @NonNull LinearLayout viewMainRoomMinPrice) {
    this.rootView = rootView;
    this.haveNoResult = haveNoResult;
    this.rooms = rooms;
    this.viewMainRoomMinPrice = viewMainRoomMinPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_block_rooms, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockRoomsBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // There are two lookups in a fixed order, and the break leaves id at R.id.haveNoResult or
    // R.id.rooms, whichever failed first.
    missingId: {
      id = R.id.haveNoResult;
      TextView haveNoResult = ViewBindings.findChildViewById(rootView, id);
      if (haveNoResult == null) {
        break missingId;
      }

      id = R.id.rooms;
      LinearLayout rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      // Obtained by casting the root, so it needs no id check; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout viewMainRoomMinPrice = (LinearLayout) rootView;

      return new TemplateBlockRoomsBinding((LinearLayout) rootView, haveNoResult, rooms,
          viewMainRoomMinPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
