/*
 * Gives typed, non-null access to the child views of the template_chat_files layout. Both inflate
 * methods inflate that layout and then hand the root to bind; bind can also take a root that is
 * already inflated. bind looks up each required child by ID, stops at the first one it cannot
 * find, and otherwise builds an immutable holder whose root is also exposed as viewFileLine.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded, so each
 * final field is non-null on any instance.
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

  /**
   * The layout's root carries this ID, so bind takes it by casting rootView rather than by
   * searching for it.
   */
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
    // The inflater is always told not to attach, so parent only supplies layout params; attaching,
    // when asked, happens through the addView below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.template_chat_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateChatFilesBinding bind(@NonNull View rootView) {
    // id sits outside the labeled block and is set before each lookup, so after a break it still
    // names the view that failed, and the code after the block reports it.
    int id;
    missingId: {
      id = R.id.imgDownloadStatus;
      // findChildViewById searches the views under rootView and skips rootView itself, and a null
      // result means the layout has no child with that ID.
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

      id = R.id.txtFileName;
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

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout viewFileLine = (ConstraintLayout) rootView;

      return new TemplateChatFilesBinding((ConstraintLayout) rootView, imgDownloadStatus,
          imgFileType, progressDownloadFile, txtFileName, txtFileSize, viewDownloadContainer,
          viewFileLine);
    }
    // getResourceName gives the package:type/entry form, so a missing txtFileName is reported as
    // "...:id/txtFileName". Lookups run in the order above, so the first missing ID is the only
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
