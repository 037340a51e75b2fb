/*
 * View binding for the activity_map layout, whose root view is itself a FragmentContainerView.
 * inflate builds the layout and bind wraps it, so mapNavHostFragment and getRoot return the same
 * object. The inflater is always told not to attach, and the root is added to the parent by hand
 * when attachToParent is true, so bind always gets the layout's own root.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.map.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final androidx.fragment.app.FragmentContainerView rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView mapNavHostFragment;

  private ActivityMapBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
      @NonNull androidx.fragment.app.FragmentContainerView mapNavHostFragment) {
    this.rootView = rootView;
    this.mapNavHostFragment = mapNavHostFragment;
  }

  @Override
  @NonNull
  public androidx.fragment.app.FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent. bind below
    // depends on this.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // parent is Nullable, yet attachToParent true with a null parent throws NullPointerException
      // on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Rejects null in spite of the NonNull annotation, naming the parameter in the exception
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the nav host container.
    androidx.fragment.app.FragmentContainerView mapNavHostFragment = (androidx.fragment.app.FragmentContainerView) rootView;

    // Unlike the other bindings, no id lookup happens here. Any FragmentContainerView is accepted,
    // and any other view type throws ClassCastException on the cast.
    return new ActivityMapBinding((androidx.fragment.app.FragmentContainerView) rootView,
        mapNavHostFragment);
  }
}
