/*
 * Binds a small action template whose LinearLayout root holds one MaterialButton. The inflate
 * overloads read R.layout.template_block_action and pass the result to bind, which finds the
 * button and reuses the root as btnContainer.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.block.R;

public final class TemplateBlockActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBottom;

  @NonNull
  public final LinearLayout btnContainer;

  private TemplateBlockActionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBottom, @NonNull LinearLayout btnContainer) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnContainer = btnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned value the template root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.template_block_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockActionBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: the button's id is checked directly.
    // A missing button throws at once with its resource name in the message.
    MaterialButton btnBottom = ViewBindings.findChildViewById(rootView, R.id.btnBottom);
    if (btnBottom == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnBottom);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // btnContainer is the root itself cast to LinearLayout, not a separate lookup, so it equals
    // getRoot().
    LinearLayout btnContainer = (LinearLayout) rootView;

    return new TemplateBlockActionBinding((LinearLayout) rootView, btnBottom, btnContainer);
  }
}
