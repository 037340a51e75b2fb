/*
 * View binding for fragment_infrastructure, with a LinearLayout root, two MaterialButtons, a
 * RecyclerView, a close ImageView and a title TextView. inflate creates the layout and calls bind,
 * which resolves the five children by id in a set order. When all are present it returns a binding
 * holding them. The first missing one breaks out to an exception naming its resource.
 */
package ru.minezo.realty.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.map.R;

public final class FragmentInfrastructureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClean;

  @NonNull
  public final MaterialButton btnReady;

  /**
   * The list view. This binding does not set up an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView infrastructureRv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInfrastructureTitle;

  private FragmentInfrastructureBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClean, @NonNull MaterialButton btnReady,
      @NonNull RecyclerView infrastructureRv, @NonNull ImageView ivClose,
      @NonNull TextView tvInfrastructureTitle) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.btnReady = btnReady;
    this.infrastructureRv = infrastructureRv;
    this.ivClose = ivClose;
    this.tvInfrastructureTitle = tvInfrastructureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfrastructureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout is created detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfrastructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_infrastructure, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfrastructureBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Exiting the block by break is the only route to the throw. Completing it always returns.
    missingId: {
      id = R.id.btnClean;
      // Typed lookup: a view with this id that is not a MaterialButton fails the assignment cast
      // instead of yielding null.
      MaterialButton btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btnReady;
      MaterialButton btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }

      // Checked in layout-independent order, so with several views missing only the first in this
      // sequence is reported.
      id = R.id.infrastructure_rv;
      RecyclerView infrastructureRv = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureRv == null) {
        break missingId;
      }

      // iv_close is the same id BlockMapToolbarBinding looks up. Ids only need to be unique within
      // the tree being searched.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Final required child. All four earlier lookups must succeed before this one runs.
      id = R.id.tv_infrastructure_title;
      TextView tvInfrastructureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfrastructureTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new FragmentInfrastructureBinding((LinearLayout) rootView, btnClean, btnReady,
          infrastructureRv, ivClose, tvInfrastructureTitle);
    }
    // id holds the last id assigned before the break, so the message names exactly the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
