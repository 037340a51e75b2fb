/*
 * Holds typed references to the views of the search screen layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree straight to bind. bind finds
 * each required child by id in a fixed order and, if all are present, builds the holder; the first
 * absent view stops the search and is reported by its resource name. All fields are final and set
 * once in the private constructor, so a binding always reflects the tree it was built from.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import org.apmem.tools.layouts.FlowLayout;

import ru.minezo.realty.R;

public final class ActivitySearchRecyclerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same root object for both this
   * field and mainView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final FlowLayout tagGroup;

  @NonNull
  public final TextView txtAllSearchHint;

  @NonNull
  public final TextView txtNotFound;

  @NonNull
  public final EditText txtSearchValue;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalResults;

  @NonNull
  public final ConstraintLayout viewBottomButtons;

  @NonNull
  public final LinearLayout viewSearchLine;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private, so instances only come from bind, which passes each argument only after finding it
   * non-null.
   */
  private ActivitySearchRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView btnReadyFilter, @NonNull TextView btnResetFilter, @NonNull ImageView imgClear,
      @NonNull ImageView imgSearchIcon, @NonNull ConstraintLayout mainView,
      @NonNull ProgressBar progressBarLoading, @NonNull RecyclerView recyclerSearch,
      @NonNull FlowLayout tagGroup, @NonNull TextView txtAllSearchHint, @NonNull TextView txtNotFound,
      @NonNull EditText txtSearchValue, @NonNull TextView txtTitle, @NonNull TextView txtTotalResults,
      @NonNull ConstraintLayout viewBottomButtons, @NonNull LinearLayout viewSearchLine,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.imgClear = imgClear;
    this.imgSearchIcon = imgSearchIcon;
    this.mainView = mainView;
    this.progressBarLoading = progressBarLoading;
    this.recyclerSearch = recyclerSearch;
    this.tagGroup = tagGroup;
    this.txtAllSearchHint = txtAllSearchHint;
    this.txtNotFound = txtNotFound;
    this.txtSearchValue = txtSearchValue;
    this.txtTitle = txtTitle;
    this.txtTotalResults = txtTotalResults;
    this.viewBottomButtons = viewBottomButtons;
    this.viewSearchLine = viewSearchLine;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no container to resolve
   * against; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivitySearchRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_search_recycler, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that failed; for example, if btnBack is found but btnReadyFilter is not, the block exits at
    // the second check with id set to btnReadyFilter's id and the later lookups never run.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnBack;
      // findChildViewById searches below rootView and the result is assigned to the declared
      // widget type, so a view of another class under this id throws ClassCastException.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgSearchIcon;
      ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      // The root itself serves as mainView rather than a looked-up child; this cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, before any of the later
      // lookups run.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = ru.minezo.realty.map.R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.recyclerSearch;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tagGroup;
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtAllSearchHint;
      TextView txtAllSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAllSearchHint == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtNotFound;
      TextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtSearchValue;
      EditText txtSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchValue == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTotalResults;
      TextView txtTotalResults = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalResults == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewBottomButtons;
      ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtons == null) {
        break missingId;
      }

      id = R.id.viewSearchLine;
      LinearLayout viewSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchLine == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast again for the private
      // rootView field.
      return new ActivitySearchRecyclerBinding((ConstraintLayout) rootView, btnBack, btnReadyFilter,
          btnResetFilter, imgClear, imgSearchIcon, mainView, progressBarLoading, recyclerSearch,
          tagGroup, txtAllSearchHint, txtNotFound, txtSearchValue, txtTitle, txtTotalResults,
          viewBottomButtons, viewSearchLine, viewTitle);
    }
    // Turns the numeric id left by the break into its resource name so the message identifies the
    // missing view; a mismatch between layout and binding is thrown rather than returned as a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
