/*
 * View binding for building_status_item_view, a FrameLayout root holding one AppCompatTextView.
 * inflate creates the layout and calls bind, which looks up status_title by id. If status_title is
 * found, bind wraps it with the root. If not, it throws a NullPointerException that names the
 * missing resource.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.map.R;

public final class BuildingStatusItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view this binding exposes.
   */
  @NonNull
  public final AppCompatTextView statusTitle;

  private BuildingStatusItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView statusTitle) {
    this.rootView = rootView;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingStatusItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is created detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingStatusItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the FrameLayout root and never the parent.
    View root = inflater.inflate(R.layout.building_status_item_view, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingStatusItemViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Although there is only one lookup, the labelled block keeps the same single failure exit
    // used by the larger bindings.
    missingId: {
      id = R.id.status_title;
      // A view with this id but of another type fails the assignment cast with ClassCastException.
      AppCompatTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new BuildingStatusItemViewBinding((FrameLayout) rootView, statusTitle);
    }
    // id still holds R.id.status_title, since it is the only value ever assigned, so the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
