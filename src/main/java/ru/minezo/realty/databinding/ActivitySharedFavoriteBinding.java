/*
 * Binds the shared favorites layout: ten child views plus the ConstraintLayout root, held as final
 * fields set once. Both inflate overloads route through bind, which resolves each child by id in
 * declaration order. bind either returns a complete binding or throws for the first view it cannot
 * find. getRoot returns the same tree that was passed to bind, so callers set it as content and
 * reach the children through the public fields.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivitySharedFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialButton btnSearchFlat;

  @NonNull
  public final RecyclerView favoritesRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtNotFoundText;

  @NonNull
  public final TextView txtNotFoundTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewNotFound;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private, so every instance comes from bind with all ten views already checked non-null.
   */
  private ActivitySharedFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull MaterialButton btnSearchFlat,
      @NonNull RecyclerView favoritesRecycler, @NonNull ProgressBar progressBar,
      @NonNull TextView txtCounter, @NonNull TextView txtNotFoundText,
      @NonNull TextView txtNotFoundTitle, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewNotFound, @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearchFlat = btnSearchFlat;
    this.favoritesRecycler = favoritesRecycler;
    this.progressBar = progressBar;
    this.txtCounter = txtCounter;
    this.txtNotFoundText = txtNotFoundText;
    this.txtNotFoundTitle = txtNotFoundTitle;
    this.txtTitle = txtTitle;
    this.viewNotFound = viewNotFound;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_* attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that inflate returns the layout root for bind; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_shared_favorite, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return with id still holding that lookup's
    // value; for example, with btnBack and btnSearchFlat present but favoritesRecycler absent, id
    // ends as favoritesRecycler's id and the remaining seven lookups are skipped.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnBack;
      // Matches are searched among rootView's descendants and cast to the declared type, so a
      // differently typed view under this id fails with ClassCastException.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnSearchFlat;
      MaterialButton btnSearchFlat = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchFlat == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.favoritesRecycler;
      RecyclerView favoritesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecycler == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtCounter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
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

      id = R.id.viewTitle;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySharedFavoriteBinding((ConstraintLayout) rootView, btnBack, btnSearchFlat,
          favoritesRecycler, progressBar, txtCounter, txtNotFoundText, txtNotFoundTitle, txtTitle,
          viewNotFound, viewTitle);
    }
    // Resolves the id saved at the break into a resource name for the message, so a missing view
    // is thrown and never returned as a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
