/*
 * View binding for the activity_chats layout. inflate turns the layout into views and passes the
 * root to bind, which casts it to FragmentContainerView. The same object then serves as the root
 * and as the chatsNavHostFragment field, so no child lookup by id happens.
 */
package ru.minezo.realty.chats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.chats.R;

/**
 * Holds activity_chats, whose root is the container of the chats navigation host.
 */
public final class ActivityChatsBinding implements ViewBinding {
  /**
   * This is the same object as chatsNavHostFragment.
   */
  private final FragmentContainerView rootView;

  public final FragmentContainerView chatsNavHostFragment;

  private ActivityChatsBinding(FragmentContainerView rootView,
      FragmentContainerView chatsNavHostFragment) {
    this.rootView = rootView;
    this.chatsNavHostFragment = chatsNavHostFragment;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container.
   */
  public static ActivityChatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so the root view itself is
    // what gets bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChatsBinding bind(View rootView) {
    // The root itself is the view with the chats_nav_host_fragment id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a FragmentContainerView.
    FragmentContainerView chatsNavHostFragment = (FragmentContainerView) rootView;
    return new ActivityChatsBinding((FragmentContainerView) rootView, chatsNavHostFragment);
  }
}
