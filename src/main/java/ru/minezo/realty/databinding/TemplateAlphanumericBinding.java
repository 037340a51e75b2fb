/*
 * Binds a list item template with a check box, a sticky header text and a bottom line container to
 * a holder. The inflate overloads inflate the template and forward its root to bind. bind looks up
 * the three required children in order and throws on the first one that is missing. The root must
 * be a LinearLayout, because bind casts it.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateAlphanumericBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkElement;

    @NonNull
    public final TextView txtStickyHeader;

    /**
     * A FrameLayout container rather than a plain View, so code using this field may add to or
     * style it as a ViewGroup.
     */
    @NonNull
    public final FrameLayout viewBottomLineBack;

    private TemplateAlphanumericBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkElement, @NonNull TextView txtStickyHeader,
            @NonNull FrameLayout viewBottomLineBack) {
        this.rootView = rootView;
        this.checkElement = checkElement;
        this.txtStickyHeader = txtStickyHeader;
        this.viewBottomLineBack = viewBottomLineBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateAlphanumericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateAlphanumericBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params. The root is attached manually
        // only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.template_alphanumeric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateAlphanumericBinding bind(@NonNull View rootView) {
        int id;
        // The order is checkElement, then txtStickyHeader, then viewBottomLineBack. If
        // checkElement is found but txtStickyHeader is not, id still holds txtStickyHeader's value
        // when control reaches the throw, so the message names that view.
        missingId: {
            id = R.id.checkElement;

            CheckBox checkElement = ViewBindings.findChildViewById(rootView, id);

            if (checkElement != null) {
                id = R.id.txtStickyHeader;

                var txtStickyHeader = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (txtStickyHeader != null) {
                    id = R.id.viewBottomLineBack;

                    var viewBottomLineBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

                    if (viewBottomLineBack != null) {
                        // The cast to LinearLayout happens only after all three children are
                        // found.
                        return new TemplateAlphanumericBinding((LinearLayout) rootView, checkElement, txtStickyHeader, viewBottomLineBack);
                    }
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
