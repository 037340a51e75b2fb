/*
 * Binds the view_finishing_tag layout, a FrameLayout root with one required text view,
 * finishingTagName. Both inflate overloads end in bind, which can also wrap an already inflated
 * view. If the text view cannot be found under the root, bind throws a NullPointerException
 * carrying its resource name, so a returned binding never holds a null field.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class ViewFinishingTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView finishingTagName;

  private ViewFinishingTagBinding(@NonNull FrameLayout rootView,
      @NonNull TextView finishingTagName) {
    this.rootView = rootView;
    this.finishingTagName = finishingTagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFinishingTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFinishingTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout parameters. The view joins it through addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_finishing_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFinishingTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path knows which ID was missing.
      id = R.id.finishingTagName;
      TextView finishingTagName = ViewBindings.findChildViewById(rootView, id);
      if (finishingTagName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ViewFinishingTagBinding((FrameLayout) rootView, finishingTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
