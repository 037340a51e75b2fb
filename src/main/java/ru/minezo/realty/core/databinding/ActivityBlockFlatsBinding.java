/*
 * Gives typed access to the root and nineteen named children of the activity_block_flats layout,
 * covering views such as the app bar, toolbar, sort line, flats list, progress and empty-result
 * views and action buttons. The inflate overloads create the view tree and hand its root to bind,
 * and bind can also be called on a root that is already inflated. bind fetches the children one by
 * one in a fixed order and stops at the first ID that is missing, so the error always names the
 * earliest missing view in that order. Each returned binding holds non-null references to all
 * nineteen children and to its CoordinatorLayout root.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

public final class ActivityBlockFlatsBinding implements ViewBinding {
  /**
   * This root is a CoordinatorLayout, unlike the ConstraintLayout roots of the sibling bindings,
   * and getRoot returns it with that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Declared as an ImageView here, so the layout's btnBack must be an ImageView or a subclass of
   * it.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final FrameLayout btnFilters;

  @NonNull
  public final LinearLayout btnInformation;

  @NonNull
  public final TextView btnSortType;

  @NonNull
  public final ImageView imgBluredBackground;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final Toolbar mnToolbar;

  @NonNull
  public final FrameLayout progressFlats;

  /**
   * The RecyclerView itself; its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView recyclerFlats;

  @NonNull
  public final ConstraintLayout sortLine;

  @NonNull
  public final TextView txtBlockDeadline;

  @NonNull
  public final TextView txtBlockName;

  @NonNull
  public final MaterialButton txtCall;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalFlats;

  @NonNull
  public final LinearLayout viewNoResults;

  private ActivityBlockFlatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull FrameLayout btnFavorite,
      @NonNull FrameLayout btnFilters, @NonNull LinearLayout btnInformation,
      @NonNull TextView btnSortType, @NonNull ImageView imgBluredBackground,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgFilter, @NonNull Toolbar mnToolbar,
      @NonNull FrameLayout progressFlats, @NonNull RecyclerView recyclerFlats,
      @NonNull ConstraintLayout sortLine, @NonNull TextView txtBlockDeadline,
      @NonNull TextView txtBlockName, @NonNull MaterialButton txtCall, @NonNull TextView txtTitle,
      @NonNull TextView txtTotalFlats, @NonNull LinearLayout viewNoResults) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnFilters = btnFilters;
    this.btnInformation = btnInformation;
    this.btnSortType = btnSortType;
    this.imgBluredBackground = imgBluredBackground;
    this.imgFavorite = imgFavorite;
    this.imgFilter = imgFilter;
    this.mnToolbar = mnToolbar;
    this.progressFlats = progressFlats;
    this.recyclerFlats = recyclerFlats;
    this.sortLine = sortLine;
    this.txtBlockDeadline = txtBlockDeadline;
    this.txtBlockName = txtBlockName;
    this.txtCall = txtCall;
    this.txtTitle = txtTitle;
    this.txtTotalFlats = txtTotalFlats;
    this.viewNoResults = viewNoResults;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockFlatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, because an attaching inflate returns the parent,
    // while bind needs this layout's root; when attaching is wanted, it is done on the next lines.
    View root = inflater.inflate(R.layout.activity_block_flats, parent, false);
    // A true flag with a null parent fails at addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockFlatsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // The children are declared inside this labeled block, so the binding has to be built inside
    // it as well; a break skips the constructor and falls through to the error code after the
    // block.
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so if the view with this ID is a different class, this
      // assignment throws ClassCastException instead of giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnFilters;
      FrameLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnInformation;
      LinearLayout btnInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnInformation == null) {
        break missingId;
      }

      id = R.id.btnSortType;
      TextView btnSortType = ViewBindings.findChildViewById(rootView, id);
      if (btnSortType == null) {
        break missingId;
      }

      id = R.id.imgBluredBackground;
      ImageView imgBluredBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBluredBackground == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.mnToolbar;
      // Typed as the AppCompat Toolbar, so a platform Toolbar with this ID would fail the
      // assignment's cast.
      Toolbar mnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mnToolbar == null) {
        break missingId;
      }

      id = R.id.progressFlats;
      FrameLayout progressFlats = ViewBindings.findChildViewById(rootView, id);
      if (progressFlats == null) {
        break missingId;
      }

      id = R.id.recyclerFlats;
      RecyclerView recyclerFlats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlats == null) {
        break missingId;
      }

      id = R.id.sortLine;
      ConstraintLayout sortLine = ViewBindings.findChildViewById(rootView, id);
      if (sortLine == null) {
        break missingId;
      }

      id = R.id.txtBlockDeadline;
      TextView txtBlockDeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockDeadline == null) {
        break missingId;
      }

      id = R.id.txtBlockName;
      TextView txtBlockName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockName == null) {
        break missingId;
      }

      id = R.id.txtCall;
      MaterialButton txtCall = ViewBindings.findChildViewById(rootView, id);
      if (txtCall == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalFlats;
      TextView txtTotalFlats = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFlats == null) {
        break missingId;
      }

      id = R.id.viewNoResults;
      LinearLayout viewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResults == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; inflate guarantees this only if the layout
      // file's top element is one.
      return new ActivityBlockFlatsBinding((CoordinatorLayout) rootView, appBar, btnBack,
          btnFavorite, btnFilters, btnInformation, btnSortType, imgBluredBackground, imgFavorite,
          imgFilter, mnToolbar, progressFlats, recyclerFlats, sortLine, txtBlockDeadline,
          txtBlockName, txtCall, txtTitle, txtTotalFlats, viewNoResults);
    }
    // If both imgFilter and recyclerFlats are absent, only imgFilter is reported, because it is
    // checked ninth and recyclerFlats twelfth, and the first failure leaves the block at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
