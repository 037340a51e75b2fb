/*
 * Maps the dialog_file_chooser layout into typed fields, including four included sub-layouts
 * wrapped in their own binding classes instead of plain views. bind looks up each child of the
 * ConstraintLayout root in field order. For an included layout it first finds the include's root
 * by id, then hands that view to the nested binding's bind, so the child's checks run before the
 * outer lookups that follow it. The first missing outer id stops the lookup and is named in the
 * thrown exception.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.minezo.realty.core.databinding.BottomSheetTopBinding;
import ru.minezo.realty.filechooser.R;

/**
 * @noinspection CanBeFinal
 */
public final class DialogFileChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancel;

  /**
   * Binding for the included storage-button row. Its own root is reachable through its getRoot.
   */
  @NonNull
  public final ViewButtonsStorageBinding btnsStorage;

  /**
   * Binding from the core module's databinding package, although the id used to find its root
   * comes from this module's R.
   */
  @NonNull
  public final BottomSheetTopBinding layoutBsTop;

  @NonNull
  public final FrameLayout layoutBtnAdd;

  /**
   * Nested binding for the included no-files view, found by no_files_layout.
   */
  @NonNull
  public final ViewNoFilesBinding noFilesLayout;

  @NonNull
  public final ViewPermissionGalleryBinding permissionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleBottomsheet;

  private DialogFileChooserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnCancel, @NonNull ViewButtonsStorageBinding btnsStorage,
      @NonNull BottomSheetTopBinding layoutBsTop, @NonNull FrameLayout layoutBtnAdd,
      @NonNull ViewNoFilesBinding noFilesLayout,
      @NonNull ViewPermissionGalleryBinding permissionLayout, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull TextView titleBottomsheet) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnsStorage = btnsStorage;
    this.layoutBsTop = layoutBsTop;
    this.layoutBtnAdd = layoutBtnAdd;
    this.noFilesLayout = noFilesLayout;
    this.permissionLayout = permissionLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleBottomsheet = titleBottomsheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the tree with parent as the layout-parameter source only. Attaching is a separate
    // step, taken when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileChooserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Order affects only error reporting: the id held in id at the break is the one named in the
    // exception.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btns_storage;
      View btnsStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnsStorage == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then handed to the nested bind. That bind
      // checks its own children and casts to its root type, so a failure there throws before
      // layout_bs_top is looked up.
      ViewButtonsStorageBinding btnsStorageBinding = ViewButtonsStorageBinding.bind(btnsStorage);

      id = R.id.layout_bs_top;
      View layoutBsTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutBsTop == null) {
        break missingId;
      }
      BottomSheetTopBinding layoutBsTopBinding = BottomSheetTopBinding.bind(layoutBsTop);

      id = R.id.layout_btn_add;
      FrameLayout layoutBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAdd == null) {
        break missingId;
      }

      id = R.id.no_files_layout;
      View noFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFilesLayout == null) {
        break missingId;
      }
      // Like the other includes, the nested binding is built right after its root is found. Any
      // exception it throws ends this method before permission_layout is checked.
      ViewNoFilesBinding noFilesLayoutBinding = ViewNoFilesBinding.bind(noFilesLayout);

      id = R.id.permission_layout;
      View permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }
      ViewPermissionGalleryBinding permissionLayoutBinding = ViewPermissionGalleryBinding.bind(permissionLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bottomsheet;
      TextView titleBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomsheet == null) {
        break missingId;
      }

      // Stores the nested bindings, not the raw views found above. Those views remain reachable as
      // each binding's root.
      return new DialogFileChooserBinding((ConstraintLayout) rootView, btnAdd, btnCancel,
          btnsStorageBinding, layoutBsTopBinding, layoutBtnAdd, noFilesLayoutBinding,
          permissionLayoutBinding, recyclerView, tabLayout, titleBottomsheet);
    }
    // Only misses among this layout's own lookups reach here. An exception from a nested bind has
    // already left the method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
