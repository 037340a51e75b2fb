/*
 * Holds direct references to the views of the block page layout, so callers avoid repeated
 * lookups. A caller either inflates the layout through inflate, which always ends in bind, or
 * hands an existing root to bind. bind looks up each required view by id in a fixed order and
 * stops at the first one that is absent. The toolbar is an included layout, so only its root is
 * found here; that root is passed to LayoutBlockToolbarBinding.bind, which checks the toolbar's
 * own children.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.minezo.realty.block.R;

/**
 * Binding for fragment_block: the block page list, its toolbar and the bottom button.
 */
public final class FragmentBlockBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root to ConstraintLayout, so the layout must keep that
   * root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBottom;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Child binding for the included toolbar, built from the view whose id is toolbar.
   */
  @NonNull
  public final LayoutBlockToolbarBinding toolbar;

  private FragmentBlockBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBottom, @NonNull LinearLayout btnContainer, @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler, @NonNull LayoutBlockToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnContainer = btnContainer;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so the root gets the parent's layout params, but never attaches
    // here: inflating with attach set to true would return the parent instead of the layout's
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_block, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBottom;
      MaterialButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is the include's root; the child bind checks its children
      // and can throw with the id of its own missing view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutBlockToolbarBinding binding_toolbar = LayoutBlockToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBlockBinding((ConstraintLayout) rootView, btnBottom, btnContainer, progressBar, recycler, binding_toolbar);
    }
    // Turns the numeric id into its resource name, so the message names the missing view; if only
    // the recycler were removed from the layout, the message would name recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
