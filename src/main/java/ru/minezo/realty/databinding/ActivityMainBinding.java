/*
 * Binds the activity_main layout: a frame used as a container and a bottom menu held as its own
 * nested binding. bind finds the bottom menu view, delegates its children to
 * BottomMenuBinding.bind, then finds the container. It either returns a complete instance or
 * throws with the first missing id.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the bottom menu's own children are reached through it.
   */
  @NonNull
  public final BottomMenuBinding viewBottomMenu;

  @NonNull
  public final FrameLayout viewContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomMenuBinding viewBottomMenu, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.viewBottomMenu = viewBottomMenu;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root is attached by an
   * explicit addView when attachToParent is true, so a parent must be passed then.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.minezo.realty.map.R.id.viewBottomMenu;
      // Typed as a plain View because it is handed to BottomMenuBinding.bind below. Any exception
      // from that nested bind propagates before viewContainer is ever checked.
      View viewBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMenu == null) {
        break missingId;
      }
      BottomMenuBinding binding_viewBottomMenu = BottomMenuBinding.bind(viewBottomMenu);

      id = ru.minezo.realty.map.R.id.viewContainer;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, binding_viewBottomMenu,
          viewContainer);
    }
    // Only the outer two ids can reach here. Failures inside the nested bottom menu binding
    // surface from BottomMenuBinding.bind itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
