/*
 * Binds the view_bottom_sheet_chat_files layout: a FrameLayout root with a RecyclerView, a search
 * EditText, a progress bar, a title, and a ConstraintLayout group for the empty state that holds
 * an image and a text. Either inflate overload creates the tree and calls bind. bind resolves
 * seven children in sequence and either returns the filled holder or throws naming the first
 * missing ID.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

/**
 * Immutable after construction; each public field refers directly to a view inside the tree that
 * getRoot returns.
 */
public final class ViewBottomSheetChatFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final ImageView imgNoFiles;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextView txtFilesNotFound;

  @NonNull
  public final EditText txtSearch;

  /**
   * Unlike the root, this ConstraintLayout is a looked-up child, so it is a different object from
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout viewNoFiles;

  private ViewBottomSheetChatFilesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecycler, @NonNull ImageView imgNoFiles,
      @NonNull ProgressBar progressBar, @NonNull TextView txtBottomSheetTitle,
      @NonNull TextView txtFilesNotFound, @NonNull EditText txtSearch,
      @NonNull ConstraintLayout viewNoFiles) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.imgNoFiles = imgNoFiles;
    this.progressBar = progressBar;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtFilesNotFound = txtFilesNotFound;
    this.txtSearch = txtSearch;
    this.viewNoFiles = viewNoFiles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetChatFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetChatFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs; attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_sheet_chat_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetChatFilesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: bottomRecycler, imgNoFiles, progressBar,
    // txtBottomSheetTitle, txtFilesNotFound, txtSearch, viewNoFiles. Each lookup is scoped to
    // rootView, so IDs with the same name in other layouts, such as progressBar, do not clash.
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.imgNoFiles;
      // imgNoFiles and txtFilesNotFound are looked up from the root, not from viewNoFiles, so they
      // are found wherever they sit in the tree under rootView.
      ImageView imgNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (imgNoFiles == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtFilesNotFound;
      TextView txtFilesNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtFilesNotFound == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.viewNoFiles;
      // A view with this ID that is not a ConstraintLayout fails with ClassCastException at this
      // assignment.
      ConstraintLayout viewNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (viewNoFiles == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws, even though all seven children were
      // found.
      return new ViewBottomSheetChatFilesBinding((FrameLayout) rootView, bottomRecycler, imgNoFiles,
          progressBar, txtBottomSheetTitle, txtFilesNotFound, txtSearch, viewNoFiles);
    }
    // id still holds the ID that broke out of the block, which is the first of the seven that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
