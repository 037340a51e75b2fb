/*
 * Binds a LinearLayout sheet for picking from a list: a RecyclerView, a title, a hint and two
 * TextViews named for a ready action and a filter reset. The inflate methods build the view and
 * pass it to bind; bind resolves the five children in order and throws with the resource name of
 * the first one missing. The binding only holds references, so the list's adapter, layout manager
 * and any listeners come from the caller.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

/**
 * Final fields set once by the private constructor; they are non-null whenever an instance exists.
 */
public final class ViewQuestionnaireSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView shows no rows until the caller sets a layout manager and an adapter on this
   * field.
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
   * Only bind calls this, after null-checking each view; the argument order must match the call
   * there.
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
    // Inflating with no parent leaves the root's layout attributes unapplied and the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionnaireSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach is always false so the returned view is
    // the layout's root.
    View root = inflater.inflate(R.layout.view_questionnaire_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btnResetFilter is missing, the list, hint and ready button are found, id stays at
   * R.id.btnResetFilter, and txtBottomSheetTitle is skipped.
   */
  @NonNull
  public static ViewQuestionnaireSelectBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomRecycler;
      // A view with this id that is not a RecyclerView fails with ClassCastException here, because
      // the lookup is generic.
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.bottomSheetHint;
      TextView bottomSheetHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHint == null) {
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

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // rootView is cast only after all five lookups succeed, so a non-LinearLayout root fails
      // with ClassCastException rather than with the missing-view message.
      return new ViewQuestionnaireSelectBinding((LinearLayout) rootView, bottomRecycler,
          bottomSheetHint, btnReadyFilter, btnResetFilter, txtBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
