/*
 * Binds the picker panel layout to a holder with the panel itself, its top and bottom line views
 * and the custom PickerUIListView. inflate produces the root and passes it to bind. bind treats
 * that root as the hidden panel and looks up the three remaining children in order, throwing for
 * the first one that is absent. The panel field and the root therefore always refer to the same
 * view.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.pickerui.PickerUIListView;

public final class PickeruiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView. bind does not look it up by id; it casts the root to
     * RelativeLayout.
     */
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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickeruiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the root get layout params from it.
        // attachToParent = true then requires a non-null parent.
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
            // Because the panel is the root itself, it can never be reported as missing. A root
            // that is not a RelativeLayout fails with ClassCastException here, before any lookup
            // runs.
            var hiddenPanel = (RelativeLayout) rootView;

            // Lookups run in the order bottom line, top line, then list view. For example, with
            // both lines present and no list view, id ends at picker_ui_listview, and that name is
            // reported.
            id = R.id.picker_line_bottom;

            View pickerLineBottom = ViewBindings.findChildViewById(rootView, id);

            if (pickerLineBottom != null) {
                id = R.id.picker_line_top;

                View pickerLineTop = ViewBindings.findChildViewById(rootView, id);

                if (pickerLineTop != null) {
                    id = R.id.picker_ui_listview;

                    var pickerUiListview = (PickerUIListView) ViewBindings.findChildViewById(rootView, id);

                    if (pickerUiListview != null) {
                        return new PickeruiBinding((RelativeLayout) rootView, hiddenPanel, pickerLineBottom, pickerLineTop, pickerUiListview);
                    }
                }
            }
            break missingId;
        }
        // This is reached only after one of the three lookups returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
