/*
 * Exposes the sub-title layout, whose root is a single TextView, both through getRoot and as
 * subTitle. inflate inflates it and calls bind, which only null-checks the root and casts it.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.block.R;

public final class TemplateBlockSubTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subTitle;

  private TemplateBlockSubTitleBinding(@NonNull TextView rootView, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_block_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockSubTitleBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView. Nothing else is checked, since there are no
    // children to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView; otherwise subTitle and the
    // root end up as the same object.
    TextView subTitle = (TextView) rootView;

    return new TemplateBlockSubTitleBinding((TextView) rootView, subTitle);
  }
}
