/*
 * Binds a single picker list row, whose LinearLayout root holds one text view, to a holder. The
 * inflate overloads inflate the row layout and forward its root to bind. bind finds the text view
 * or throws with its resource name. The root must be a LinearLayout, because the constructor call
 * casts it.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class PickeruiItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItem;

    private PickeruiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickeruiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickeruiItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation so that this method returns the row's root rather than
        // the parent. A true flag therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.pickerui_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickeruiItemBinding bind(@NonNull View rootView) {
        // With only one required child, a plain if replaces the labelled block used for multi-view
        // lookups. The id in the message can only be tv_item.
        int id = R.id.tv_item;

        var tvItem = (TextView) ViewBindings.findChildViewById(rootView, id);

        if (tvItem != null) {
            // The cast happens only after tv_item is found, so a wrong root type surfaces as
            // ClassCastException rather than the missing-view error.
            return new PickeruiItemBinding((LinearLayout) rootView, tvItem);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
