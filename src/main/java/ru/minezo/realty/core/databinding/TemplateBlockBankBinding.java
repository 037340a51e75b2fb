/*
 * Wraps the bank block template, a ConstraintLayout holding a logo image inside a FrameLayout and
 * three text views, and exposes them as typed fields. inflate inflates the template and passes the
 * root to bind. bind looks up the five children by id in order, throwing for the first one
 * missing, and takes viewMainBank from the root itself, so that field and getRoot() return the
 * same view.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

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

  private TemplateBlockBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLogo, @NonNull TextView txtBankName, @NonNull TextView txtFirstpay,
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
  public static TemplateBlockBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.template_block_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockBankBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it holds the child that returned null; if
    // txtFirstpay is missing, the error names it and the later lookups never run.
    int id;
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

      // viewImage is found by its own id, separately from imgLogo, and is required just like the
      // others.
      id = R.id.viewImage;
      FrameLayout viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // viewMainBank is the root cast to ConstraintLayout rather than a child lookup, so it cannot
      // be the missing view; the cast throws ClassCastException for any other root type.
      ConstraintLayout viewMainBank = (ConstraintLayout) rootView;

      return new TemplateBlockBankBinding((ConstraintLayout) rootView, imgLogo, txtBankName,
          txtFirstpay, txtMinPercent, viewImage, viewMainBank);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
