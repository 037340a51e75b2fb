/*
 * View binding for block_map_toolbar. inflate builds the layout, then bind finds the close
 * ImageView and the name TextView by id and keeps them together with the ConstraintLayout root.
 * The lookups run in order inside a labelled block, and the first missing child jumps out to an
 * exception naming that resource. A binding is returned only when both views are present.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.map.R;

public final class BlockMapToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The close icon, found by the iv_close id.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvName;

  private BlockMapToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is the toolbar's own root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.block_map_toolbar, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation still requires a non-null parent when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMapToolbarBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // A break from this block is the single failure path. Normal completion always ends in the
    // return inside it.
    missingId: {
      id = R.id.iv_close;
      // The result is cast to ImageView on assignment, so a child of another type with this id
      // throws ClassCastException instead of returning null.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the error message pointed at whichever view was
      // missing, here tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new BlockMapToolbarBinding((ConstraintLayout) rootView, ivClose, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tv_name
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
