/*
 * Holds the five views of the toolbar layout: back, share and favorite icons and two texts. It can
 * be inflated on its own, but FragmentBlockBinding.bind also builds it from the view with the
 * toolbar id. In that case, an exception thrown here passes out through the page binding's bind.
 * bind checks btnBack, blockName, blockPrice, btnShare and then btnFavorite, and reports only the
 * first missing one. A binding is built only when all five views are found.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.minezo.realty.block.R;

/**
 * Binding for layout_block_toolbar, the toolbar included in fragment_block.
 */
public final class LayoutBlockToolbarBinding implements ViewBinding {
  /**
   * The toolbar's top view; bind casts the root to LinearLayout, so the layout must keep that root
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView blockName;

  @NonNull
  public final TextView blockPrice;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnFavorite;

  private LayoutBlockToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView blockName, @NonNull TextView blockPrice, @NonNull ImageView btnShare, @NonNull ImageView btnFavorite) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.blockName = blockName;
    this.blockPrice = blockPrice;
    this.btnShare = btnShare;
    this.btnFavorite = btnFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for its layout params but never attaches; attaching here would make
    // inflate return the parent instead of the toolbar root.
    View root = inflater.inflate(R.layout.layout_block_toolbar, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The ids are checked in the order the fields are listed, so with btnBack and btnFavorite
      // both missing, the exception names btnBack.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.blockName;
      TextView blockName = ViewBindings.findChildViewById(rootView, id);
      if (blockName == null) {
        break missingId;
      }

      id = R.id.blockPrice;
      TextView blockPrice = ViewBindings.findChildViewById(rootView, id);
      if (blockPrice == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // Throws ClassCastException if the toolbar's root is not a LinearLayout.
      return new LayoutBlockToolbarBinding((LinearLayout) rootView, btnBack, blockName, blockPrice, btnShare, btnFavorite);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
