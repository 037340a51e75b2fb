/*
 * Binds the activity_files layout. inflate builds the view tree, and bind collects the root and
 * its four named child views into a holder whose fields never change. The lookups run in a fixed
 * order and stop at the first id not found, which is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout, because bind casts it to one.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class ActivityFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RecyclerView recyclerFiles;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewToolbar;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityFilesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull RecyclerView recyclerFiles, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewToolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerFiles = recyclerFiles;
    this.txtTitle = txtTitle;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout parameters apply without
    // adding the view yet.
    View root = inflater.inflate(R.layout.activity_files, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerFiles;
      RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFiles == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      LinearLayout viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityFilesBinding((ConstraintLayout) rootView, btnBack, recyclerFiles, txtTitle,
          viewToolbar);
    }
    // Suppose btnBack and recyclerFiles are found but txtTitle is not. Then id still holds
    // R.id.txtTitle here, the message names txtTitle, and viewToolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
