/*
 * Binds the view_dialog_cancel layout: a ConstraintLayout with a title, a subtitle and two text
 * buttons whose ids name cancel-upload and resume-upload actions. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind finds the four children in
 * order and either returns them together or throws naming the first one not found.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.filechooser.R;

/**
 * @noinspection CanBeFinal
 */
public final class ViewDialogCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view used as the cancel-upload button, found by btn_cancel_upload.
   */
  @NonNull
  public final TextView btnCancelUpload;

  /**
   * Text view used as the resume-upload button, found by btn_resume_upload.
   */
  @NonNull
  public final TextView btnResumeUpload;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewDialogCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelUpload, @NonNull TextView btnResumeUpload,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancelUpload = btnCancelUpload;
    this.btnResumeUpload = btnResumeUpload;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters without attaching. addView runs only for
    // attachToParent true, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogCancelBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The lookups run btn_cancel_upload, btn_resume_upload, subtitle, title. If both subtitle and
    // title were absent, only subtitle would be named, because the break happens at the first
    // null.
    missingId: {
      id = R.id.btn_cancel_upload;
      TextView btnCancelUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.btn_resume_upload;
      TextView btnResumeUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeUpload == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views are non-null here. The root cast throws ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new ViewDialogCancelBinding((ConstraintLayout) rootView, btnCancelUpload,
          btnResumeUpload, subtitle, title);
    }
    // Resolves the failing numeric id to its resource name for a readable message. The exception
    // type is NullPointerException whichever view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
