/*
 * Wraps the fragment_gallery layout, whose ConstraintLayout root must contain one
 * ViewPagerGalleryFixed, exposed as viewPager. Both inflate overloads end in bind, which throws
 * NullPointerException when that child is absent.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.ViewPagerGalleryFixed;

/**
 * Binding для layout fragment_gallery.xml
 * Экран галереи
 */
public final class FragmentGalleryBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ViewPagerGalleryFixed - ViewPager галереи
     */
    @NonNull
    public final ViewPagerGalleryFixed viewPager;

    private FragmentGalleryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPagerGalleryFixed viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Создание binding без привязки к parent
     */
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Создание binding с опциональной привязкой к parent
     */
    @NonNull
    public static FragmentGalleryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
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
    public static FragmentGalleryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.viewPager;
            // The result is cast to ViewPagerGalleryFixed on assignment, so another class with
            // this id throws ClassCastException.
            ViewPagerGalleryFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentGalleryBinding((ConstraintLayout) rootView, viewPager);
        }
        // Since viewPager is the only lookup, this message always names viewPager.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
