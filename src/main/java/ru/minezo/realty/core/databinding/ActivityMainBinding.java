/*
 * Holds references to the main screen's root ConstraintLayout, its content container and its
 * bottom menu. bind finds the bottom menu view first and wraps it in its own BottomMenuBinding,
 * then finds the container. A missing view makes bind throw instead of returning.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the bottom-menu view rather than the view itself; the menu's own views are
   * reached through this object.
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
      id = R.id.viewBottomMenu;
      // Looked up as a plain View because it is only handed on to BottomMenuBinding.bind.
      View viewBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMenu == null) {
        break missingId;
      }
      // Runs before the container lookup, so the bottom menu is bound even when viewContainer
      // turns out to be missing and bind throws.
      BottomMenuBinding binding_viewBottomMenu = BottomMenuBinding.bind(viewBottomMenu);

      id = R.id.viewContainer;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_viewBottomMenu,
          viewContainer);
    }
    // Resolves whichever of the two IDs was last assigned to id, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
