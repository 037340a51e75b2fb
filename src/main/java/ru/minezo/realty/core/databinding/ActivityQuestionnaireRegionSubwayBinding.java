/*
 * Binds the region and subway questionnaire layout, exposing its ConstraintLayout root and sixteen
 * view fields. Fifteen of those fields come from lookups by id, and one, mainView, is the root
 * itself. The inflate methods inflate the layout detached, attach it to a parent only when asked,
 * and then call bind, which callers may also use directly on an inflated view. bind finds the
 * views in declaration order and constructs the object only when every lookup succeeds. The first
 * failed lookup ends the search and raises an exception carrying that view's id, so a returned
 * binding never holds a null field.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class ActivityQuestionnaireRegionSubwayBinding implements ViewBinding {
  /**
   * getRoot returns this as ConstraintLayout. It is the same object as mainView.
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

  /**
   * Refers to the root view itself, not a child, so it is identical to what getRoot returns.
   */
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
  public final ConstraintLayout viewBottomButtons;

  @NonNull
  public final LinearLayout viewSearchLine;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private, so bind, after checking all lookups, is the only path to an instance.
   */
  private ActivityQuestionnaireRegionSubwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull TextView btnReadyFilter,
      @NonNull TextView btnResetFilter, @NonNull ImageView imgClear, @NonNull ImageView imgSearchIcon,
      @NonNull ConstraintLayout mainView, @NonNull ProgressBar progressBarLoading,
      @NonNull RecyclerView recyclerSearch, @NonNull FlowLayout tagGroup,
      @NonNull TextView txtAllSearchHint, @NonNull TextView txtNotFound,
      @NonNull EditText txtSearchValue, @NonNull TextView txtTitle,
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
    this.viewBottomButtons = viewBottomButtons;
    this.viewSearchLine = viewSearchLine;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionnaireRegionSubwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnaireRegionSubwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, because it would then return the parent and bind
    // would search the wrong view. Attachment is done by hand afterward, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_questionnaire_region_subway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionnaireRegionSubwayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters only for the error: with both imgClear and txtNotFound missing, the message
      // names imgClear.
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgSearchIcon;
      ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      // mainView is taken from the root by a cast because the child lookup searches only below the
      // root and would not match the root's own id. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerSearch;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      // The result is cast to FlowLayout on assignment. A view of another class under this id
      // therefore throws ClassCastException instead of the missing-view error, and the same holds
      // for every typed lookup here.
      FlowLayout tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.txtAllSearchHint;
      TextView txtAllSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAllSearchHint == null) {
        break missingId;
      }

      id = R.id.txtNotFound;
      TextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      id = R.id.txtSearchValue;
      EditText txtSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchValue == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomButtons;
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

      // The root is passed twice, once as rootView and once as mainView, so both fields refer to
      // the same view.
      return new ActivityQuestionnaireRegionSubwayBinding((ConstraintLayout) rootView, btnBack,
          btnReadyFilter, btnResetFilter, imgClear, imgSearchIcon, mainView, progressBarLoading,
          recyclerSearch, tagGroup, txtAllSearchHint, txtNotFound, txtSearchValue, txtTitle,
          viewBottomButtons, viewSearchLine, viewTitle);
    }
    // The message names the first id not found, using its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
