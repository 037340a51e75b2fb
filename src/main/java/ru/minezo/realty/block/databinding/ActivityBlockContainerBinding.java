/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding one FragmentContainerView.
 * inflate builds the tree without letting the inflater attach it, adds it to the parent only when
 * asked, and passes it to bind, which finds the container by id or throws naming it.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class ActivityBlockContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentHostContainer;

  private ActivityBlockContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentHostContainer) {
    this.rootView = rootView;
    this.fragmentHostContainer = fragmentHostContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly below.
    View root = inflater.inflate(R.layout.activity_block_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_host_container;
      FragmentContainerView fragmentHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHostContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityBlockContainerBinding((ConstraintLayout) rootView, fragmentHostContainer);
    }
    // Only reached by the break, and with a single lookup the message always names the
    // fragment_host_container resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
