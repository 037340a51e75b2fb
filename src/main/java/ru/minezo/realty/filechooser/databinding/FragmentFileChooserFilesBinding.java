/*
 * Wraps the fragment_file_chooser_files layout. It exposes no child views, so the binding carries
 * only its ConstraintLayout root.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.filechooser.R;

/**
 * @noinspection CanBeFinal
 */
public final class FragmentFileChooserFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentFileChooserFilesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileChooserFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileChooserFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_chooser_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileChooserFilesBinding bind(@NonNull View rootView) {
    // Explicit check, since @NonNull is not enforced at runtime. A null root fails here with the
    // parameter name rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up. The only requirement is that the root be a
    // ConstraintLayout, or the cast throws ClassCastException.
    return new FragmentFileChooserFilesBinding((ConstraintLayout) rootView);
  }
}
