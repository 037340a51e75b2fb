/*
 * Binds the view_item_camera layout, a FrameLayout holding a single CameraX PreviewView. bind
 * returns the binding when preview_camera is found under the root and throws with that id's name
 * otherwise.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.filechooser.R;

/**
 * @noinspection CanBeFinal
 */
public final class ViewItemCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * CameraX preview surface. The binding only hands it out; connecting a camera stream to it is up
   * to callers.
   */
  @NonNull
  public final PreviewView previewCamera;

  private ViewItemCameraBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView previewCamera) {
    this.rootView = rootView;
    this.previewCamera = previewCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters but not attached. addView runs only when
    // attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCameraBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // With a single lookup, a failure here can only name preview_camera.
    missingId: {
      id = R.id.preview_camera;
      PreviewView previewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCamera == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
      return new ViewItemCameraBinding((FrameLayout) rootView, previewCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
