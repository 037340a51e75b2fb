/*
 * Exposes the fourteen views of the fragment_favorite layout as typed final fields around a
 * ConstraintLayout root: a list, a progress indicator, toolbar controls and titles, and a separate
 * group of views for the not-found state. The inflate overloads inflate unattached, optionally add
 * the root to a parent, then call bind. bind looks up every child in a fixed order and builds the
 * object only when all are found. A missing one ends the lookup with a NullPointerException naming
 * its id.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

/**
 * Binding для layout fragment_favorite.xml
 * Экран избранного
 * Содержит список избранного и пустое состояние
 */
public final class FragmentFavoriteBinding implements ViewBinding {
    /**
     * Comes from the view passed to bind, cast to ConstraintLayout, so another root class throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ImageView - кнопка звонка
     */
    @NonNull
    public final ImageView btnCall;

    /**
     * FrameLayout - кнопка фильтра
     */
    @NonNull
    public final FrameLayout btnFilter;

    /**
     * MaterialButton - кнопка поиска квартир
     */
    @NonNull
    public final MaterialButton btnSearchFlat;

    /**
     * FrameLayout - кнопка "Поделиться"
     */
    @NonNull
    public final FrameLayout btnShare;

    /**
     * RecyclerView - список избранного
     */
    @NonNull
    public final RecyclerView favoriteRecyclerView;

    /**
     * ImageView - иконка фильтра
     */
    @NonNull
    public final ImageView imgFilter;

    /**
     * ImageView - изображение для пустого состояния
     */
    @NonNull
    public final ImageView imgNotFound;

    /**
     * ConstraintLayout - toolbar
     */
    @NonNull
    public final ConstraintLayout layoutToolbar;

    /**
     * ProgressBar - индикатор загрузки
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * TextView - текст для пустого состояния
     */
    @NonNull
    public final TextView txtNotFoundText;

    /**
     * TextView - заголовок для пустого состояния
     */
    @NonNull
    public final TextView txtNotFoundTitle;

    /**
     * TextView - подзаголовок
     */
    @NonNull
    public final TextView txtSubTitle;

    /**
     * TextView - заголовок
     */
    @NonNull
    public final TextView txtTitle;

    /**
     * LinearLayout - контейнер для пустого состояния
     */
    @NonNull
    public final LinearLayout viewNotFound;

    /**
     * Called only from bind after all fourteen lookups succeed. It has three ImageView, two
     * FrameLayout and four TextView parameters, so swapping arguments of the same type would
     * compile and mis-wire the fields.
     */
    private FragmentFavoriteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnCall,
            @NonNull FrameLayout btnFilter,
            @NonNull MaterialButton btnSearchFlat,
            @NonNull FrameLayout btnShare,
            @NonNull RecyclerView favoriteRecyclerView,
            @NonNull ImageView imgFilter,
            @NonNull ImageView imgNotFound,
            @NonNull ConstraintLayout layoutToolbar,
            @NonNull ProgressBar progressBar,
            @NonNull TextView txtNotFoundText,
            @NonNull TextView txtNotFoundTitle,
            @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle,
            @NonNull LinearLayout viewNotFound) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnFilter = btnFilter;
        this.btnSearchFlat = btnSearchFlat;
        this.btnShare = btnShare;
        this.favoriteRecyclerView = favoriteRecyclerView;
        this.imgFilter = imgFilter;
        this.imgNotFound = imgNotFound;
        this.layoutToolbar = layoutToolbar;
        this.progressBar = progressBar;
        this.txtNotFoundText = txtNotFoundText;
        this.txtNotFoundTitle = txtNotFoundTitle;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.viewNotFound = viewNotFound;
    }

    /**
     * Returns the root typed as ConstraintLayout so no cast is needed.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Создание binding без привязки к parent
     */
    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument overload with a null parent and false.
        return inflate(inflater, null, false);
    }

    /**
     * Создание binding с опциональной привязкой к parent
     */
    @NonNull
    public static FragmentFavoriteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not the parent. A
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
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
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the written order, alphabetical by field name. Each failure breaks here
        // with id on the failing id. For example, all toolbar views found but progressBar absent
        // gives a message naming progressBar, and the later not-found views are never looked up.
        missingId:
        {
            id = R.id.btnCall;
            ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            // Looked up as a FrameLayout even though it is used as a button. The generic result is
            // cast on assignment, so a view of another class with this id throws
            // ClassCastException instead of reaching the missing-id path.
            id = R.id.btnFilter;
            FrameLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btnSearchFlat;
            MaterialButton btnSearchFlat = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchFlat == null) {
                break missingId;
            }

            id = R.id.btnShare;
            FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.favoriteRecyclerView;
            RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteRecyclerView == null) {
                break missingId;
            }

            id = R.id.imgFilter;
            ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
            if (imgFilter == null) {
                break missingId;
            }

            id = R.id.imgNotFound;
            ImageView imgNotFound = ViewBindings.findChildViewById(rootView, id);
            if (imgNotFound == null) {
                break missingId;
            }

            // Unlike the chat screen, layoutToolbar here is a plain ConstraintLayout field and not
            // a nested binding.
            id = R.id.layoutToolbar;
            ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            // Scoped to this rootView, so sharing the progressBar id with other layouts does not
            // interfere.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtNotFoundText;
            TextView txtNotFoundText = ViewBindings.findChildViewById(rootView, id);
            if (txtNotFoundText == null) {
                break missingId;
            }

            id = R.id.txtNotFoundTitle;
            TextView txtNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtNotFoundTitle == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewNotFound;
            LinearLayout viewNotFound = ViewBindings.findChildViewById(rootView, id);
            if (viewNotFound == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order one for one.
            return new FragmentFavoriteBinding((ConstraintLayout) rootView, btnCall, btnFilter, btnSearchFlat, btnShare,
                    favoriteRecyclerView, imgFilter, imgNotFound, layoutToolbar, progressBar, txtNotFoundText,
                    txtNotFoundTitle, txtSubTitle, txtTitle, viewNotFound);
        }
        // Reached only by a break, naming the first id in lookup order that found nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
