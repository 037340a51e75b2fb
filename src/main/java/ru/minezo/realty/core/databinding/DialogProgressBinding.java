/*
 * Exposes the progress indicator and text of the dialog_progress layout as typed final fields
 * around its LinearLayout root. Both inflate overloads end in bind, which can also wrap a tree
 * inflated elsewhere. bind looks up each required child by id and throws with the id of the first
 * one it cannot find.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

/**
 * Binding для layout dialog_progress.xml
 * Диалог загрузки с ProgressBar и текстом
 */
public final class DialogProgressBinding implements ViewBinding {
    /**
     * Set only through bind, which casts the given root to LinearLayout, so a root of any other
     * class fails with ClassCastException before an instance exists.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ProgressBar - индикатор загрузки
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * TextView - текст загрузки
     */
    @NonNull
    public final TextView txtLoadingText;

    private DialogProgressBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView txtLoadingText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.txtLoadingText = txtLoadingText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Создание binding без привязки к parent
     */
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so this is the same as calling the three-argument
        // overload with null and false.
        return inflate(inflater, null, false);
    }

    /**
     * Создание binding с опциональной привязкой к parent
     */
    @NonNull
    public static DialogProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root rather than the parent,
        // which bind needs. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Создание binding из уже существующего view
     */
    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block to the throw, and id still holds the id just
        // tried. For example, progressBar found and txtLoadingText missing gives a message naming
        // txtLoadingText.
        missingId:
        {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtLoadingText;
            TextView txtLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (txtLoadingText == null) {
                break missingId;
            }

            return new DialogProgressBinding((LinearLayout) rootView, progressBar, txtLoadingText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
