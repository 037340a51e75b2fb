/*
 * Binds the view_block_bank layout's logo image, three text views and an image FrameLayout to
 * typed fields under a ConstraintLayout root. Both inflate overloads end in bind, which checks
 * five child ids in a fixed order and throws naming the first one absent. The viewMainBank field
 * holds no separate child: bind sets it to the root itself, so it and getRoot return the same view
 * object.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class ViewBlockBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtFirstpay;

  @NonNull
  public final TextView txtMinPercent;

  @NonNull
  public final FrameLayout viewImage;

  /**
   * Same object as rootView; bind takes it from the root and never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout viewMainBank;

  private ViewBlockBankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull TextView txtBankName, @NonNull TextView txtFirstpay,
      @NonNull TextView txtMinPercent, @NonNull FrameLayout viewImage,
      @NonNull ConstraintLayout viewMainBank) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtBankName = txtBankName;
    this.txtFirstpay = txtFirstpay;
    this.txtMinPercent = txtMinPercent;
    this.viewImage = viewImage;
    this.viewMainBank = viewMainBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_block_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockBankBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // If both txtFirstpay and viewImage are missing, the block is left at the third check with id
    // equal to R.id.txtFirstpay, so viewImage is never looked up or named.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtBankName;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txtFirstpay;
      TextView txtFirstpay = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstpay == null) {
        break missingId;
      }

      id = R.id.txtMinPercent;
      TextView txtMinPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtMinPercent == null) {
        break missingId;
      }

      id = R.id.viewImage;
      FrameLayout viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check; the cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout viewMainBank = (ConstraintLayout) rootView;

      return new ViewBlockBankBinding((ConstraintLayout) rootView, imgLogo, txtBankName,
          txtFirstpay, txtMinPercent, viewImage, viewMainBank);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
