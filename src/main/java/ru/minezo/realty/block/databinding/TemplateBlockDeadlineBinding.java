/*
 * Wraps the template_block_deadline layout, whose root is a lone TextView. bind has no child
 * lookups: it checks the root for null, casts it, and uses it both as the root and as the deadline
 * field.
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

public final class TemplateBlockDeadlineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView deadline;

  private TemplateBlockDeadlineBinding(@NonNull TextView rootView, @NonNull TextView deadline) {
    this.rootView = rootView;
    this.deadline = deadline;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the TextView itself instead of parent. A non-null parent is needed
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.template_block_deadline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockDeadlineBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;

    // deadline and getRoot return the same object. The cast throws ClassCastException if the root
    // is not a TextView.
    return new TemplateBlockDeadlineBinding((TextView) rootView, view);
  }
}
