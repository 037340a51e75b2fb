/*
 * Binds the view_questionnaire_select layout, a LinearLayout holding a RecyclerView, a title, a
 * hint and two TextViews named as ready and reset buttons. inflate builds the tree and delegates
 * to bind. bind looks up the five children by ID in declaration order and returns a binding only
 * when every one is found, otherwise throwing with the first missing ID's name.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ViewQuestionnaireSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Handed over as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final TextView bottomSheetHint;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  @NonNull
  public final TextView txtBottomSheetTitle;

  /**
   * Private, so instances exist only through bind, after all five lookups returned non-null views.
   */
  private ViewQuestionnaireSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomRecycler, @NonNull TextView bottomSheetHint,
      @NonNull TextView btnReadyFilter, @NonNull TextView btnResetFilter,
      @NonNull TextView txtBottomSheetTitle) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.bottomSheetHint = bottomSheetHint;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionnaireSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionnaireSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params; the add below is the
    // real attach.
    View root = inflater.inflate(R.layout.view_questionnaire_select, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionnaireSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block before the return, so the throw sees id set to the view that was
    // not found.
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.bottomSheetHint;
      TextView bottomSheetHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHint == null) {
        break missingId;
      }

      // The two button IDs come from ru.minezo.realty.map.R. They are found only if those constants
      // equal the layout's IDs.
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

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewQuestionnaireSelectBinding((LinearLayout) rootView, bottomRecycler,
          bottomSheetHint, btnReadyFilter, btnResetFilter, txtBottomSheetTitle);
    }
    // The ID is rendered as package:type/entry; if bottomRecycler and bottomSheetHint are both
    // absent, only bottomRecycler is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the guarantee that every public field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
