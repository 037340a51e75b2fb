/*
 * Binds the template_file_line layout: inflate builds the tree, and bind finds the icon and name
 * views under its ConstraintLayout root, then stores them with the root. The row itself is exposed
 * twice, as rootView through getRoot and as viewFileLine. A missing child makes bind throw a
 * NullPointerException naming that id.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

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

  @NonNull
  public static TemplateFileLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFileLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step, so the returned
    // root is always this row. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.template_file_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFileLineBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    // If imgFileIcon is present and txtFileName is absent, the error reports txtFileName.
    int id;
    missingId: {
      // Both ids come from ru.minezo.realty.map.R. Each only has to equal the id used in the
      // inflated layout.
      id = ru.minezo.realty.map.R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      // viewFileLine is the root cast, not a child lookup, so it is the same object getRoot
      // returns. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout viewFileLine = (ConstraintLayout) rootView;

      return new TemplateFileLineBinding((ConstraintLayout) rootView, imgFileIcon, txtFileName,
          viewFileLine);
    }
    // Reached only through a break from the block above, so id is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
