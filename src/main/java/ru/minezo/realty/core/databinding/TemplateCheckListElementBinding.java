/*
 * Wraps the template_check_list_element layout, whose LinearLayout root holds one required
 * CheckBox that callers reach as checkElement. inflate creates the layout and delegates to bind.
 * bind throws a NullPointerException naming checkElement when that view is absent, and otherwise
 * builds the binding around the given root.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class TemplateCheckListElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkElement;

  private TemplateCheckListElementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkElement) {
    this.rootView = rootView;
    this.checkElement = checkElement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCheckListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCheckListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; it is added below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.template_check_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCheckListElementBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id holding that view's ID.
    int id;
    // The single lookup sets id first, so a break leaves it naming checkElement for the message. A
    // root that is not a LinearLayout throws ClassCastException at the constructor call instead.
    missingId: {
      id = R.id.checkElement;
      CheckBox checkElement = ViewBindings.findChildViewById(rootView, id);
      if (checkElement == null) {
        break missingId;
      }

      return new TemplateCheckListElementBinding((LinearLayout) rootView, checkElement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
