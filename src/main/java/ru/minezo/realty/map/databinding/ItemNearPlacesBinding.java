/*
 * View binding for item_near_places, a CardView root with an image and a text child. inflate
 * creates the layout and calls bind, which finds the two children by id. The root itself is
 * exposed again as mapNearPlacesWrapper, so the root needs no lookup. The first missing child
 * aborts binding with a NullPointerException naming its resource.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.map.R;

public final class ItemNearPlacesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mapNearPlacesImage;

  @NonNull
  public final TextView mapNearPlacesText;

  /**
   * Refers to the same CardView that getRoot returns, not to a separate child.
   */
  @NonNull
  public final CardView mapNearPlacesWrapper;

  private ItemNearPlacesBinding(@NonNull CardView rootView,
      @NonNull ImageView mapNearPlacesImage, @NonNull TextView mapNearPlacesText,
      @NonNull CardView mapNearPlacesWrapper) {
    this.rootView = rootView;
    this.mapNearPlacesImage = mapNearPlacesImage;
    this.mapNearPlacesText = mapNearPlacesText;
    this.mapNearPlacesWrapper = mapNearPlacesWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is created detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the CardView root, which bind relies on.
    View root = inflater.inflate(R.layout.item_near_places, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearPlacesBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // The two lookups below are the only ways to reach the throw. The wrapper step cannot break.
    missingId: {
      id = R.id.map_near_places_image;
      // A view with this id but not of type ImageView fails the assignment cast with
      // ClassCastException.
      ImageView mapNearPlacesImage = ViewBindings.findChildViewById(rootView, id);
      if (mapNearPlacesImage == null) {
        break missingId;
      }

      // id is reassigned first, so a missing text view is reported as map_near_places_text.
      id = R.id.map_near_places_text;
      TextView mapNearPlacesText = ViewBindings.findChildViewById(rootView, id);
      if (mapNearPlacesText == null) {
        break missingId;
      }

      // The wrapper comes from the root rather than from findChildViewById, so
      // mapNearPlacesWrapper and getRoot are one and the same object.
      CardView mapNearPlacesWrapper = (CardView) rootView;

      // Both casts need a CardView root. Any other root type throws ClassCastException.
      return new ItemNearPlacesBinding((CardView) rootView, mapNearPlacesImage, mapNearPlacesText,
          mapNearPlacesWrapper);
    }
    // Turns the id of the missing child into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
