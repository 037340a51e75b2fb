/*
 * Binds the template_chat_files layout, a ConstraintLayout row with two icons, a progress bar,
 * name and size labels and a download container. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks up each of the six required
 * children by id and constructs the binding only when all of them are found; otherwise it throws,
 * naming the first missing id. The root itself doubles as viewFileLine.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

/**
 * Instances come only from bind through the private constructor, so every field is set once and is
 * non-null.
 */
public final class TemplateChatFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDownloadStatus;

  @NonNull
  public final ImageView imgFileType;

  @NonNull
  public final ProgressBar progressDownloadFile;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final FrameLayout viewDownloadContainer;

  @NonNull
  public final ConstraintLayout viewFileLine;

  private TemplateChatFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDownloadStatus, @NonNull ImageView imgFileType,
      @NonNull ProgressBar progressDownloadFile, @NonNull TextView txtFileName,
      @NonNull TextView txtFileSize, @NonNull FrameLayout viewDownloadContainer,
      @NonNull ConstraintLayout viewFileLine) {
    this.rootView = rootView;
    this.imgDownloadStatus = imgDownloadStatus;
    this.imgFileType = imgFileType;
    this.progressDownloadFile = progressDownloadFile;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.viewDownloadContainer = viewDownloadContainer;
    this.viewFileLine = viewFileLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateChatFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateChatFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it shape the layout params without adding the
    // view; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.template_chat_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateChatFilesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id on the view that was not
    // found; if both imgFileType and txtFileSize are absent, the message names imgFileType because
    // it is checked first.
    missingId: {
      id = R.id.imgDownloadStatus;
      // findChildViewById searches beneath the root, not the root itself, and the inferred generic
      // type casts the result, so a child with this id but another class throws ClassCastException
      // instead of breaking out.
      ImageView imgDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadStatus == null) {
        break missingId;
      }

      id = R.id.imgFileType;
      ImageView imgFileType = ViewBindings.findChildViewById(rootView, id);
      if (imgFileType == null) {
        break missingId;
      }

      id = R.id.progressDownloadFile;
      ProgressBar progressDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadFile == null) {
        break missingId;
      }

      // This id comes from ru.minezo.realty.map.R, not this module's R. The lookup matches on that
      // int value.
      id = ru.minezo.realty.map.R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.viewDownloadContainer;
      FrameLayout viewDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadContainer == null) {
        break missingId;
      }

      // viewFileLine needs no lookup: it is the root cast to ConstraintLayout, the same object as
      // rootView.
      ConstraintLayout viewFileLine = (ConstraintLayout) rootView;

      return new TemplateChatFilesBinding((ConstraintLayout) rootView, imgDownloadStatus,
          imgFileType, progressDownloadFile, txtFileName, txtFileSize, viewDownloadContainer,
          viewFileLine);
    }
    // Only reached after a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
