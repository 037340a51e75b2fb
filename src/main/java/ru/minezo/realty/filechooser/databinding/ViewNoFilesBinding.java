/*
 * Binds the view_no_files layout, whose root must be a LinearLayout, to its single text view.
 * inflate adds the root to the parent only on request and then calls bind, which fails if the text
 * view is absent.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.filechooser.R;

public final class ViewNoFilesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvNoFilesDownloaded;

  private ViewNoFilesBinding(LinearLayout rootView,
      TextView tvNoFilesDownloaded) {
    this.rootView = rootView;
    this.tvNoFilesDownloaded = tvNoFilesDownloaded;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewNoFilesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewNoFilesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNoFilesBinding bind(View rootView) {
    int id;
    // There is only one lookup, so any failure always reports tv_no_files_downloaded.
    missingId: {
      id = R.id.tv_no_files_downloaded;
      TextView tvNoFilesDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFilesDownloaded == null) {
        break missingId;
      }

      return new ViewNoFilesBinding((LinearLayout) rootView, tvNoFilesDownloaded);
    }
    // The numeric ID is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
