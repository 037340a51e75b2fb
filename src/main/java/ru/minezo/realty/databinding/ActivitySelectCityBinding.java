/*
 * Binds the city selection layout, exposing its root and two child rows as final fields; both
 * inflate overloads delegate to bind, which fails fast with the missing view's resource name.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMsk;

  @NonNull
  public final LinearLayout btnSpb;

  /**
   * Private; only bind creates instances, and only after both children were found.
   */
  private ActivitySelectCityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnMsk,
      @NonNull LinearLayout btnSpb) {
    this.rootView = rootView;
    this.btnMsk = btnMsk;
    this.btnSpb = btnSpb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root, not parent, reaches bind; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it names the missing view: if btnMsk exists and
    // btnSpb does not, id ends as btnSpb's id.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnMsk;
      LinearLayout btnMsk = ViewBindings.findChildViewById(rootView, id);
      if (btnMsk == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnSpb;
      LinearLayout btnSpb = ViewBindings.findChildViewById(rootView, id);
      if (btnSpb == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySelectCityBinding((LinearLayout) rootView, btnMsk, btnSpb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
