/*
 * View binding for item_deadline, a LinearLayout root holding a colour view and a title TextView.
 * inflate creates the layout and calls bind, which looks up map_deadline_color and then
 * map_deadline_title by id. bind returns a binding when both are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.map.R;

public final class ItemDeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View mapDeadlineColor;

  @NonNull
  public final TextView mapDeadlineTitle;

  private ItemDeadlineBinding(@NonNull LinearLayout rootView, @NonNull View mapDeadlineColor,
      @NonNull TextView mapDeadlineTitle) {
    this.rootView = rootView;
    this.mapDeadlineColor = mapDeadlineColor;
    this.mapDeadlineTitle = mapDeadlineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item is created detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.item_deadline, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeadlineBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // A break from here skips the return and reaches the throw, with id naming the view that was
    // absent.
    missingId: {
      id = R.id.map_deadline_color;
      // Being an untyped View, this lookup can only fail by being absent, never by a type
      // mismatch.
      View mapDeadlineColor = ViewBindings.findChildViewById(rootView, id);
      if (mapDeadlineColor == null) {
        break missingId;
      }

      // id is updated first so that a missing title is reported as map_deadline_title.
      id = R.id.map_deadline_title;
      TextView mapDeadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapDeadlineTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemDeadlineBinding((LinearLayout) rootView, mapDeadlineColor, mapDeadlineTitle);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
