/*
 * Binds the template_flat_similar_flats layout to typed fields: a ConstraintLayout root with three
 * ImageViews and four TextViews. inflate creates the tree and hands its root to bind. bind looks
 * up btnFavorite, imgFinishing, imgPlan, txtFlatType, txtInfo, txtPrice and txtSubInfo in that
 * order. Only when all seven are found does it cast the root and build the binding; the first
 * absent one ends the search with a NullPointerException naming it. viewFlat and the private
 * rootView are the same object.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class TemplateFlatSimilarFlatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView despite its name; this class only finds it and attaches no listener.
   */
  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView imgFinishing;

  @NonNull
  public final ImageView imgPlan;

  @NonNull
  public final TextView txtFlatType;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSubInfo;

  @NonNull
  public final ConstraintLayout viewFlat;

  /**
   * Private, so instances exist only through bind, which passes the root twice, as rootView and as
   * viewFlat.
   */
  private TemplateFlatSimilarFlatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull ImageView imgFinishing, @NonNull ImageView imgPlan,
      @NonNull TextView txtFlatType, @NonNull TextView txtInfo, @NonNull TextView txtPrice,
      @NonNull TextView txtSubInfo, @NonNull ConstraintLayout viewFlat) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgFinishing = imgFinishing;
    this.imgPlan = imgPlan;
    this.txtFlatType = txtFlatType;
    this.txtInfo = txtInfo;
    this.txtPrice = txtPrice;
    this.txtSubInfo = txtSubInfo;
    this.viewFlat = viewFlat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, nothing attached.
   */
  @NonNull
  public static TemplateFlatSimilarFlatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFlatSimilarFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root that bind inspects. With
    // attachToParent true, the root is added to parent afterwards, which must not be null.
    View root = inflater.inflate(R.layout.template_flat_similar_flats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFlatSimilarFlatsBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so a break leaves the failed id here. For example, if
    // the first three image views exist but txtFlatType is missing, id ends at R.id.txtFlatType
    // and txtInfo, txtPrice and txtSubInfo are not searched.
    int id;
    missingId: {
      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imgFinishing;
      ImageView imgFinishing = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishing == null) {
        break missingId;
      }

      id = R.id.imgPlan;
      ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      id = R.id.txtFlatType;
      TextView txtFlatType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlatType == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSubInfo;
      TextView txtSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubInfo == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a wrong root type shows up as
      // ClassCastException only once every child exists.
      ConstraintLayout viewFlat = (ConstraintLayout) rootView;

      return new TemplateFlatSimilarFlatsBinding((ConstraintLayout) rootView, btnFavorite,
          imgFinishing, imgPlan, txtFlatType, txtInfo, txtPrice, txtSubInfo, viewFlat);
    }
    // Only a break reaches here; getResourceName renders the failed id as a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
