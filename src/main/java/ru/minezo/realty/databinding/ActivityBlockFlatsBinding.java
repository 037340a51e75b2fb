/*
 * Turns the activity_block_flats screen into one object with typed fields. The screen is a
 * CoordinatorLayout holding an app bar, a toolbar, a sort line, the flats list, a progress view
 * and an empty-results view. inflate builds the tree and passes it to bind, which looks up
 * nineteen children by id in a fixed order. bind stops at the first absent child with a
 * NullPointerException naming it, so once an instance exists all of its fields are non-null.
 * Callers reach the screen's root through getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class ActivityBlockFlatsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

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

  /**
   * Private, so the only way to get an instance is through bind, after all nineteen lookups have
   * succeeded.
   */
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
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and addView attaches it afterwards. So
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_block_flats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockFlatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id before the search, so after any break id names the view just missed.
    // If recyclerFlats and viewNoResults are both absent, the break happens at recyclerFlats, and
    // viewNoResults is never checked or reported.
    missingId: {
      // Ids are drawn from three R classes: the map package's, the chats package's and this
      // module's. Each must resolve to an id that activity_block_flats gives to the intended view,
      // or the lookup returns null and bind throws.
      id = ru.minezo.realty.map.R.id.appBar;
      // The generic lookup result is cast to the declared type on assignment. A view with the
      // right id but the wrong class, for example something other than an AppBarLayout here,
      // raises ClassCastException instead of the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnFavorite;
      FrameLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // This id is taken from the chats package's R class, while the lookups around it use the map
      // package's R or this module's R.
      id = ru.minezo.realty.chats.R.id.btnFilters;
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

      id = ru.minezo.realty.chats.R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.mnToolbar;
      Toolbar mnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mnToolbar == null) {
        break missingId;
      }

      id = R.id.progressFlats;
      FrameLayout progressFlats = ViewBindings.findChildViewById(rootView, id);
      if (progressFlats == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.recyclerFlats;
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

      id = ru.minezo.realty.chats.R.id.txtBlockName;
      TextView txtBlockName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockName == null) {
        break missingId;
      }

      // The view under txtCall must be a MaterialButton; a plain TextView with this id would fail
      // the assignment cast.
      id = R.id.txtCall;
      MaterialButton txtCall = ViewBindings.findChildViewById(rootView, id);
      if (txtCall == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtTotalFlats;
      TextView txtTotalFlats = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFlats == null) {
        break missingId;
      }

      id = R.id.viewNoResults;
      LinearLayout viewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResults == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout, matching the type of rootView and of
      // getRoot.
      return new ActivityBlockFlatsBinding((CoordinatorLayout) rootView, appBar, btnBack,
          btnFavorite, btnFilters, btnInformation, btnSortType, imgBluredBackground, imgFavorite,
          imgFilter, mnToolbar, progressFlats, recyclerFlats, sortLine, txtBlockDeadline,
          txtBlockName, txtCall, txtTitle, txtTotalFlats, viewNoResults);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the exception points
    // to the exact view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
