/*
 * Binds the view_buttons_storage layout: a HorizontalScrollView holding an internal-storage text
 * button and a TabLayout. It works standalone through inflate or, as DialogFileChooserBinding
 * shows, as a nested binding whose bind receives the root of an included layout. bind checks
 * btn_internal_storage, then tab_layout_storage, and throws naming the first one absent.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.minezo.realty.filechooser.R;

/**
 * @noinspection CanBeFinal
 */
public final class ViewButtonsStorageBinding implements ViewBinding {
  /**
   * Root scroll container, which lets the row scroll sideways when it is wider than its space.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView btnInternalStorage;

  @NonNull
  public final TabLayout tabLayoutStorage;

  private ViewButtonsStorageBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView btnInternalStorage, @NonNull TabLayout tabLayoutStorage) {
    this.rootView = rootView;
    this.btnInternalStorage = btnInternalStorage;
    this.tabLayoutStorage = tabLayoutStorage;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonsStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonsStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. attachToParent then decides whether parent, which must be
    // non-null in that case, receives the root.
    View root = inflater.inflate(R.layout.view_buttons_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonsStorageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // With two lookups, a failure names btn_internal_storage if both are missing, because that
    // lookup comes first.
    missingId: {
      id = R.id.btn_internal_storage;
      TextView btnInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnInternalStorage == null) {
        break missingId;
      }

      id = R.id.tab_layout_storage;
      TabLayout tabLayoutStorage = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutStorage == null) {
        break missingId;
      }

      // When called from DialogFileChooserBinding, rootView is the view found by btns_storage, so
      // that included layout's top element must be a HorizontalScrollView for this cast to pass.
      return new ViewButtonsStorageBinding((HorizontalScrollView) rootView, btnInternalStorage,
          tabLayoutStorage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
