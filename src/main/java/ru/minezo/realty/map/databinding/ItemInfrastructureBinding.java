/*
 * View binding for item_infrastructure, a CardView root with one ImageView child. inflate creates
 * the layout and calls bind, which looks up iv_changes. bind returns a binding holding the root
 * and that image, or throws a NullPointerException naming the id when the image is missing.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.map.R;

public final class ItemInfrastructureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The single child view exposed by this binding.
   */
  @NonNull
  public final ImageView ivChanges;

  private ItemInfrastructureBinding(@NonNull CardView rootView, @NonNull ImageView ivChanges) {
    this.rootView = rootView;
    this.ivChanges = ivChanges;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfrastructureBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the card is created detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfrastructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the CardView root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_infrastructure, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfrastructureBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Only one id is checked, yet the labelled block still gives a single exit to the throw.
    missingId: {
      id = R.id.iv_changes;
      // A view with this id that is not an ImageView throws ClassCastException on assignment
      // instead of returning null.
      ImageView ivChanges = ViewBindings.findChildViewById(rootView, id);
      if (ivChanges == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a CardView.
      return new ItemInfrastructureBinding((CardView) rootView, ivChanges);
    }
    // id can only be R.id.iv_changes at this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
