/*
 * Binds a bank entry: a logo image inside a FrameLayout and three text views under a
 * ConstraintLayout root, which is also exposed as viewMainBank. The inflate overloads read
 * R.layout.template_block_bank, optionally attach the result to a parent, and delegate to bind.
 * bind looks up the five children in a fixed order and throws on the first one missing.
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

public final class TemplateBlockBankBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout viewMainBank;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as viewMainBank.
   */
  private TemplateBlockBankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull TextView txtBankName, @NonNull TextView txtFirstpay, @NonNull TextView txtMinPercent,
      @NonNull FrameLayout viewImage, @NonNull ConstraintLayout viewMainBank) {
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
  public static TemplateBlockBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view rather than the parent depends on passing false here. The
    // following addView performs any requested attachment, and needs a non-null parent.
    View root = inflater.inflate(R.layout.template_block_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockBankBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below the block.
    int id;
    missingId: {
      // Each id is recorded before its search, so the message names the first failure. For
      // example, if viewImage is missing, imgLogo and the three text views are found, id ends as
      // R.id.viewImage, and that name is reported.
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

      // viewMainBank needs no search because it is the root cast to ConstraintLayout, the same
      // object getRoot returns.
      ConstraintLayout viewMainBank = (ConstraintLayout) rootView;

      return new TemplateBlockBankBinding((ConstraintLayout) rootView, imgLogo, txtBankName,
          txtFirstpay, txtMinPercent, viewImage, viewMainBank);
    }
    // id holds the value of the failed step, turned into a package:id/entry name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
