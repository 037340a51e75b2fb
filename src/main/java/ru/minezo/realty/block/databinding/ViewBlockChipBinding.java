/*
 * Binds the view_block_chip layout's image container, image view and name text view to typed final
 * fields under a LinearLayout root. Both inflate overloads produce the root and pass it to bind,
 * which looks up the three children in order and throws NullPointerException naming the first
 * missing one. containerImage and image are each found from the root, and the binding keeps no
 * record of how they are nested.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class ViewBlockChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtChipName;

  private ViewBlockChipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerImage, @NonNull ImageView image,
      @NonNull TextView txtChipName) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.image = image;
    this.txtChipName = txtChipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding the view happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_block_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockChipBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // containerImage is checked before image and txtChipName; if several are missing, the first in
    // that order is the one reported.
    missingId: {
      id = R.id.containerImage;
      FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtChipName;
      TextView txtChipName = ViewBindings.findChildViewById(rootView, id);
      if (txtChipName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ViewBlockChipBinding((LinearLayout) rootView, containerImage, image, txtChipName);
    }
    // Because id keeps the last id assigned, its name here is the one that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
