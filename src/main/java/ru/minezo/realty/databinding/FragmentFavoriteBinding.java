/*
 * Exposes fourteen views of R.layout.fragment_favorite as typed fields, among them a RecyclerView,
 * a ProgressBar, toolbar views and a group of not-found views. Either inflate overload inflates
 * that layout and hands the root to bind. bind looks up each child by id and throws a
 * NullPointerException with the resource name of the first missing one. layoutToolbar here is a
 * plain ConstraintLayout, not a nested binding, so nothing inside it is bound by this class.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  /**
   * Root of the layout, private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view found under this id must be an ImageView or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final MaterialButton btnSearchFlat;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgNotFound;

  /**
   * A plain ConstraintLayout; any views inside it have to be looked up by the caller.
   */
  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtNotFoundText;

  @NonNull
  public final TextView txtNotFoundTitle;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewNotFound;

  /**
   * Parameters follow the field order and bind passes them by position, so reordering either side
   * can silently swap views of the same type, such as the TextViews, without a compile error.
   */
  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCall,
      @NonNull FrameLayout btnFilter, @NonNull MaterialButton btnSearchFlat,
      @NonNull FrameLayout btnShare, @NonNull RecyclerView favoriteRecyclerView,
      @NonNull ImageView imgFilter, @NonNull ImageView imgNotFound,
      @NonNull ConstraintLayout layoutToolbar, @NonNull ProgressBar progressBar,
      @NonNull TextView txtNotFoundText, @NonNull TextView txtNotFoundTitle,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle, @NonNull LinearLayout viewNotFound) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnFilter = btnFilter;
    this.btnSearchFlat = btnSearchFlat;
    this.btnShare = btnShare;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.imgFilter = imgFilter;
    this.imgNotFound = imgNotFound;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.txtNotFoundText = txtNotFoundText;
    this.txtNotFoundTitle = txtNotFoundTitle;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewNotFound = viewNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true, the root is added to
    // parent explicitly, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress so the code after the labeled block can name the
    // missing view.
    int id;
    missingId: {
      // btnCall's id comes from ru.minezo.realty.chats.R, and most of the others from
      // ru.minezo.realty.map.R.
      id = ru.minezo.realty.chats.R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnFilter;
      FrameLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnSearchFlat;
      MaterialButton btnSearchFlat = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchFlat == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnShare;
      FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.favoriteRecyclerView;
      RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgNotFound;
      ImageView imgNotFound = ViewBindings.findChildViewById(rootView, id);
      if (imgNotFound == null) {
        break missingId;
      }

      // Found directly as a ConstraintLayout; no sub-binding is created for it.
      id = R.id.layoutToolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtNotFoundText;
      TextView txtNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundText == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtNotFoundTitle;
      TextView txtNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFoundTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewNotFound;
      LinearLayout viewNotFound = ViewBindings.findChildViewById(rootView, id);
      if (viewNotFound == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout, since rootView is cast before
      // the constructor runs.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, btnCall, btnFilter,
          btnSearchFlat, btnShare, favoriteRecyclerView, imgFilter, imgNotFound, layoutToolbar,
          progressBar, txtNotFoundText, txtNotFoundTitle, txtSubTitle, txtTitle, viewNotFound);
    }
    // Worked case: with btnCall present but btnFilter absent, the break leaves id equal to
    // ru.minezo.realty.map.R.id.btnFilter, so the message names that resource. None of the twelve
    // later views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
