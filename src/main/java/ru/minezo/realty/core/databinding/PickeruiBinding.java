/*
 * Wraps the picker layout, whose RelativeLayout root holds two divider views and a
 * PickerUIListView, and exposes them as typed fields. inflate inflates the layout and passes its
 * root to bind. bind takes hiddenPanel from the root itself, finds the other children by id, and
 * throws naming the first one that is absent.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.pickerui.PickerUIListView;

public final class PickeruiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hiddenPanel;

  @NonNull
  public final View pickerLineBottom;

  @NonNull
  public final View pickerLineTop;

  @NonNull
  public final PickerUIListView pickerUiListview;

  private PickeruiBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout hiddenPanel,
      @NonNull View pickerLineBottom, @NonNull View pickerLineTop,
      @NonNull PickerUIListView pickerUiListview) {
    this.rootView = rootView;
    this.hiddenPanel = hiddenPanel;
    this.pickerLineBottom = pickerLineBottom;
    this.pickerLineTop = pickerLineTop;
    this.pickerUiListview = pickerUiListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickeruiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickeruiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand afterwards, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pickerui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickeruiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hiddenPanel is the root view itself, not a child, so it is never looked up and cannot
      // trigger the missing-view error; hiddenPanel and getRoot() return the same object, and the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout hiddenPanel = (RelativeLayout) rootView;

      // From here id records each lookup so the error below names the first child that returned
      // null.
      id = R.id.picker_line_bottom;
      View pickerLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (pickerLineBottom == null) {
        break missingId;
      }

      id = R.id.picker_line_top;
      View pickerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (pickerLineTop == null) {
        break missingId;
      }

      id = R.id.picker_ui_listview;
      PickerUIListView pickerUiListview = ViewBindings.findChildViewById(rootView, id);
      if (pickerUiListview == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as hiddenPanel.
      return new PickeruiBinding((RelativeLayout) rootView, hiddenPanel, pickerLineBottom,
          pickerLineTop, pickerUiListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the failed id to its resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
