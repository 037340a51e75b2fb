/*
 * Binds a small FrameLayout sheet holding a title and three CheckedTextView options named for
 * camera, file and gallery. Both inflate methods create the view and hand it to bind, which
 * resolves the four children in order and throws with the id of the first one missing. The binding
 * only holds the found views and sets no state or listeners on them.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

/**
 * All four public fields are final and non-null once construction succeeds, and the root is
 * reachable only through getRoot.
 */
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
   * Reached only from bind, after every argument has been checked for null.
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
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it below.
   */
  @NonNull
  public static ViewChoiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choise_list, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the inflated FrameLayout; letting the inflater attach
      // would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btnGallery is missing, btnCamera and btnFile are found, the block breaks with id
   * set to R.id.btnGallery, and txtBottomSheetTitle is never looked up.
   */
  @NonNull
  public static ViewChoiseListBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id for the error message.
    int id;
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

      // The cast runs only after all four lookups pass, so a root that is not a FrameLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ViewChoiseListBinding((FrameLayout) rootView, btnCamera, btnFile, btnGallery,
          txtBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
