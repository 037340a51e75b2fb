/*
 * Binds the view_block_advantage layout's image and text views, both found under a
 * ConstraintLayout root, to typed final fields. Both inflate overloads funnel into bind, which
 * looks up each child by id and builds the binding only after every lookup succeeds; otherwise it
 * throws NullPointerException naming the missing id.
 */
package ru.minezo.realty.block.databinding;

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

import ru.minezo.realty.block.R;

public final class ViewBlockAdvantageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdvantage;

  @NonNull
  public final TextView txtAdvantage;

  private ViewBlockAdvantageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAdvantage, @NonNull TextView txtAdvantage) {
    this.rootView = rootView;
    this.imgAdvantage = imgAdvantage;
    this.txtAdvantage = txtAdvantage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that adding the view stays under this method's control;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_block_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockAdvantageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The order imgAdvantage then txtAdvantage decides which id is reported: if both are missing,
    // the exception names imgAdvantage.
    missingId: {
      id = R.id.imgAdvantage;
      ImageView imgAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvantage == null) {
        break missingId;
      }

      id = R.id.txtAdvantage;
      TextView txtAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvantage == null) {
        break missingId;
      }

      return new ViewBlockAdvantageBinding((ConstraintLayout) rootView, imgAdvantage, txtAdvantage);
    }
    // getResourceName turns the int held in id back into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
