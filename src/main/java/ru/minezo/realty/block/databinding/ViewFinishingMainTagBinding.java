/*
 * Binds the view_finishing_main_tag layout, whose LinearLayout root holds one required text view,
 * tagMainName. inflate produces the view and hands it to bind, which can also wrap an existing
 * view. bind looks the text view up below the root and throws a NullPointerException naming its ID
 * when it is absent, so a returned binding always has tagMainName set.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

/**
 * Отделка главная
 */
public final class ViewFinishingMainTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagMainName;

  private ViewFinishingMainTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagMainName) {
    this.rootView = rootView;
    this.tagMainName = tagMainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFinishingMainTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFinishingMainTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards only when attachToParent is
    // true, while parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.view_finishing_main_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFinishingMainTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so that, on a break, the error message can name this ID.
      id = R.id.tagMainName;
      TextView tagMainName = ViewBindings.findChildViewById(rootView, id);
      if (tagMainName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewFinishingMainTagBinding((LinearLayout) rootView, tagMainName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
