/*
 * Binds the view_questionnaire_textarea layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id and either returns a binding
 * holding all of them or throws, naming the first one it could not find. The fields are final and
 * set once in the private constructor, so a binding always refers to the tree it was built from.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.R;

/**
 * @noinspection CanBeFinal
 */
public final class ViewQuestionnaireTextareaBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomSheetHint;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextView btnResetFilter;

  /**
   * Outer text-input container. The editable field inside it is looked up separately by its own id
   * rather than reached through this view.
   */
  @NonNull
  public final TextInputLayout ilTextArea;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextInputEditText txtTextArea;

  private ViewQuestionnaireTextareaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomSheetHint, @NonNull TextView btnReadyFilter,
      @NonNull TextView btnResetFilter, @NonNull TextInputLayout ilTextArea,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextInputEditText txtTextArea) {
    this.rootView = rootView;
    this.bottomSheetHint = bottomSheetHint;
    this.btnReadyFilter = btnReadyFilter;
    this.btnResetFilter = btnResetFilter;
    this.ilTextArea = ilTextArea;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtTextArea = txtTextArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ViewQuestionnaireTextareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionnaireTextareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching the root. The root is added below only when asked, and parent must then be
    // non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.view_questionnaire_textarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned root, not parent, is bound, so the lookups stay inside this layout.
    return bind(root);
  }

  @NonNull
  public static ViewQuestionnaireTextareaBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Ids come from two resource classes: the hint, text area and title from this module's R, and
    // the two filter buttons from ru.minezo.realty.map.R. Lookups run in field order, so only the
    // first missing view is named.
    missingId: {
      id = R.id.bottomSheetHint;
      TextView bottomSheetHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHint == null) {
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

      id = R.id.ilTextArea;
      TextInputLayout ilTextArea = ViewBindings.findChildViewById(rootView, id);
      if (ilTextArea == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtTextArea;
      TextInputEditText txtTextArea = ViewBindings.findChildViewById(rootView, id);
      if (txtTextArea == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewQuestionnaireTextareaBinding((LinearLayout) rootView, bottomSheetHint,
          btnReadyFilter, btnResetFilter, ilTextArea, txtBottomSheetTitle, txtTextArea);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, which
    // is thrown rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
