/*
 * Binds the view_choise_list layout, a FrameLayout holding a title TextView and three
 * CheckedTextView children named for camera, file and gallery. inflate builds the tree and
 * delegates to bind, which looks up the four children by ID. bind either returns a binding with
 * all of them set or throws, naming the first absent one.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ViewChoiseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView btnCamera;

  @NonNull
  public final CheckedTextView btnFile;

  @NonNull
  public final CheckedTextView btnGallery;

  @NonNull
  public final TextView txtBottomSheetTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so all four child fields are non-null.
   */
  private ViewChoiseListBinding(@NonNull FrameLayout rootView, @NonNull CheckedTextView btnCamera,
      @NonNull CheckedTextView btnFile, @NonNull CheckedTextView btnGallery,
      @NonNull TextView txtBottomSheetTitle) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnFile = btnFile;
    this.btnGallery = btnGallery;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. Attaching is done separately, so a
    // null parent works as long as attachToParent is false.
    View root = inflater.inflate(R.layout.view_choise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiseListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps to the throw with id naming the view not found. When several are absent, the
    // lookup order decides which one is reported; for example, with btnFile and btnGallery both
    // missing, btnFile is named.
    missingId: {
      id = R.id.btnCamera;
      CheckedTextView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnFile;
      CheckedTextView btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      CheckedTextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ViewChoiseListBinding((FrameLayout) rootView, btnCamera, btnFile, btnGallery,
          txtBottomSheetTitle);
    }
    // The numeric ID becomes a package:type/entry name, so the message identifies the view by its
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
