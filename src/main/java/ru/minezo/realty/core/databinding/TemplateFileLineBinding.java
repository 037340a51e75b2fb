/*
 * Binds the template_file_line layout to typed fields: a ConstraintLayout root with an icon
 * ImageView and a file-name TextView. inflate builds the tree and passes its root to bind. bind
 * resolves imgFileIcon, then txtFileName, and returns an instance only when both are found.
 * Otherwise it throws NullPointerException naming the missing id. viewFileLine and the private
 * rootView are the same object.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class TemplateFileLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final ConstraintLayout viewFileLine;

  private TemplateFileLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFileIcon, @NonNull TextView txtFileName,
      @NonNull ConstraintLayout viewFileLine) {
    this.rootView = rootView;
    this.imgFileIcon = imgFileIcon;
    this.txtFileName = txtFileName;
    this.viewFileLine = viewFileLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching.
   */
  @NonNull
  public static TemplateFileLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the layout's own root for bind; the parent
   * only shapes the layout parameters. Attaching is done through addView when asked, which then
   * needs a non-null parent.
   */
  @NonNull
  public static TemplateFileLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_file_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFileLineBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so a missing imgFileIcon reports imgFileIcon and txtFileName is
    // never looked up.
    int id;
    missingId: {
      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      // The root is reused rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout viewFileLine = (ConstraintLayout) rootView;

      return new TemplateFileLineBinding((ConstraintLayout) rootView, imgFileIcon, txtFileName,
          viewFileLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
