/*
 * Binds the bottom sheet layout. inflate builds the tree and passes it to bind, which returns a
 * binding holding the FrameLayout found by the bottomSheetContent id and the LinearLayout root,
 * which doubles as bottomSheetLayout.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContent;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  private BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSheetContent, @NonNull LinearLayout bottomSheetLayout) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetLayout = bottomSheetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup; if it returns null, the block is left and the thrown message
      // names this id.
      id = ru.minezo.realty.map.R.id.bottomSheetContent;
      FrameLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot be missing and needs no id; a root that is not a
      // LinearLayout fails this cast.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      // rootView and bottomSheetLayout are the same object, so getRoot returns the view that is
      // also exposed as bottomSheetLayout.
      return new BottomSheetBinding((LinearLayout) rootView, bottomSheetContent, bottomSheetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
