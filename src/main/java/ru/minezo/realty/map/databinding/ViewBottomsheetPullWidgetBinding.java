/*
 * Wraps a layout whose root is itself a single ImageView, exposing that view both as the root and
 * as bottomInfoPullIcon; bind needs no id lookups because the root is the only view.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.map.R;

public final class ViewBottomsheetPullWidgetBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView bottomInfoPullIcon;

  private ViewBottomsheetPullWidgetBinding(@NonNull ImageView rootView,
      @NonNull ImageView bottomInfoPullIcon) {
    this.rootView = rootView;
    this.bottomInfoPullIcon = bottomInfoPullIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomsheetPullWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomsheetPullWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottomsheet_pull_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomsheetPullWidgetBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id-lookup failure path and throws an exception
    // whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so both fields point at one ImageView; a non-ImageView
    // root throws ClassCastException here.
    ImageView bottomInfoPullIcon = (ImageView) rootView;

    return new ViewBottomsheetPullWidgetBinding((ImageView) rootView, bottomInfoPullIcon);
  }
}
