/*
 * Holds typed references to the views of the view_two_dataview layout. inflate creates the tree
 * and passes its root to bind, which checks the children in field order and throws with the name
 * of the first absent one. The root LinearLayout is exposed twice: through getRoot and through
 * viewContainer.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

/**
 * @noinspection CanBeFinal
 */
public final class ViewTwoDataviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tappable container for clearing the value. It and imgClearValue are each found by id from the
   * root, so neither is reached through the other.
   */
  @NonNull
  public final FrameLayout btnClearValue;

  @NonNull
  public final ImageView imgClearValue;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  /**
   * The same object as the root view; see bind.
   */
  @NonNull
  public final LinearLayout viewContainer;

  /**
   * A nested LinearLayout found by id, distinct from viewContainer.
   */
  @NonNull
  public final LinearLayout viewMain;

  private ViewTwoDataviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnClearValue, @NonNull ImageView imgClearValue,
      @NonNull ImageView imgWarning, @NonNull TextView txtHint, @NonNull TextView txtName,
      @NonNull TextView txtValue, @NonNull LinearLayout viewContainer,
      @NonNull LinearLayout viewMain) {
    this.rootView = rootView;
    this.btnClearValue = btnClearValue;
    this.imgClearValue = imgClearValue;
    this.imgWarning = imgWarning;
    this.txtHint = txtHint;
    this.txtName = txtName;
    this.txtValue = txtValue;
    this.viewContainer = viewContainer;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoDataviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoDataviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters here. addView runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_two_dataview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoDataviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Every id here comes from ru.minezo.realty.map.R, while the layout comes from this module's R.
    // Lookups stop at the first missing view, whose name goes into the exception.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnClearValue;
      FrameLayout btnClearValue = ViewBindings.findChildViewById(rootView, id);
      if (btnClearValue == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgClearValue;
      ImageView imgClearValue = ViewBindings.findChildViewById(rootView, id);
      if (imgClearValue == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgWarning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtHint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The root itself is the container. ViewBindings.findChildViewById searches only below the
      // view it is given, so the root could not be found by id and is taken directly, with no null
      // check needed.
      LinearLayout viewContainer = (LinearLayout) rootView;

      id = ru.minezo.realty.map.R.id.viewMain;
      LinearLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the binding root and once as viewContainer,
      // after all seven lookups have passed.
      return new ViewTwoDataviewBinding((LinearLayout) rootView, btnClearValue, imgClearValue,
          imgWarning, txtHint, txtName, txtValue, viewContainer, viewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
