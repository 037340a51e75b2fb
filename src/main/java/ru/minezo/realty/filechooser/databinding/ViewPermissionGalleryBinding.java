/*
 * Binds the view_permission_gallery layout, whose root must be a LinearLayout, to three button
 * text views and a permissions label. inflate passes the root to bind, which looks up the
 * camera-permission, gallery-permission and use-camera buttons and then the label, in that order.
 * It returns a binding only if all four views are found.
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

public final class ViewPermissionGalleryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnAllowPermissionCamera;

  public final TextView btnAllowPermissionGallery;

  public final TextView btnUseCamera;

  public final TextView tvPermissions;

  private ViewPermissionGalleryBinding(LinearLayout rootView,
      TextView btnAllowPermissionCamera, TextView btnAllowPermissionGallery,
      TextView btnUseCamera, TextView tvPermissions) {
    this.rootView = rootView;
    this.btnAllowPermissionCamera = btnAllowPermissionCamera;
    this.btnAllowPermissionGallery = btnAllowPermissionGallery;
    this.btnUseCamera = btnUseCamera;
    this.tvPermissions = tvPermissions;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewPermissionGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPermissionGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation via addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_permission_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPermissionGalleryBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup; the first view that is not found ends the block, and
    // the later views are not searched.
    missingId: {
      id = R.id.btn_allow_permission_camera;
      TextView btnAllowPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionCamera == null) {
        break missingId;
      }

      id = R.id.btn_allow_permission_gallery;
      TextView btnAllowPermissionGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissionGallery == null) {
        break missingId;
      }

      id = R.id.btn_use_camera;
      TextView btnUseCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCamera == null) {
        break missingId;
      }

      id = R.id.tv_permissions;
      TextView tvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissions == null) {
        break missingId;
      }

      // By this point all four views are non-null, so every public field of the returned binding
      // can be used without a null check.
      return new ViewPermissionGalleryBinding((LinearLayout) rootView, btnAllowPermissionCamera,
          btnAllowPermissionGallery, btnUseCamera, tvPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
