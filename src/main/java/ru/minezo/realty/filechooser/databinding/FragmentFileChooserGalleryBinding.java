/*
 * Binds the fragment_file_chooser_gallery layout: a FrameLayout root holding a RecyclerView and an
 * included permission view. bind finds the include's root by id and delegates it to
 * ViewPermissionGalleryBinding.bind, then finds the list. The first missing id stops the lookup
 * and is reported in the exception.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.filechooser.R;

/**
 * @noinspection CanBeFinal
 */
public final class FragmentFileChooserGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included permission view, found by permission_layout, the same id name
   * DialogFileChooserBinding uses for its own include of this binding type.
   */
  @NonNull
  public final ViewPermissionGalleryBinding permissionLayout;

  @NonNull
  public final RecyclerView rvMain;

  private FragmentFileChooserGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPermissionGalleryBinding permissionLayout, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileChooserGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileChooserGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The root is added to it afterwards just when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_chooser_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileChooserGalleryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups run permission_layout, then rv_main. The id variable always holds the one most
    // recently tried.
    missingId: {
      id = R.id.permission_layout;
      View permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }
      // The nested binding is built before rv_main is checked, so any exception from it is thrown
      // ahead of the rv_main check.
      ViewPermissionGalleryBinding permissionLayoutBinding = ViewPermissionGalleryBinding.bind(permissionLayout);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentFileChooserGalleryBinding((FrameLayout) rootView, permissionLayoutBinding,
          rvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
