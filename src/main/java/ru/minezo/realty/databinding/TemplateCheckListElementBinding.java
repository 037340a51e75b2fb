/*
 * Binds the check list element layout, whose root is a LinearLayout with one CheckBox under
 * R.id.checkElement. The inflate methods build the tree and pass it to bind, which finds the
 * CheckBox among the root's descendants and throws a NullPointerException naming the id when it is
 * absent.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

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
    // Inflating without attaching keeps the returned view the layout's own LinearLayout; attaching
    // through inflate would return parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.template_check_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCheckListElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkElement;
      CheckBox checkElement = ViewBindings.findChildViewById(rootView, id);
      if (checkElement == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even when the
      // CheckBox was found.
      return new TemplateCheckListElementBinding((LinearLayout) rootView, checkElement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
