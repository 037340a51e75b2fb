/*
 * Binds the template_block_imagegallery layout, a FrameLayout root with a single required
 * ImageView, imgMainImage. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds imgMainImage and throws a NullPointerException naming the id if it is absent.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateBlockImagegalleryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgMainImage;

    private TemplateBlockImagegalleryBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imgMainImage) {
        this.rootView = rootView;
        this.imgMainImage = imgMainImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateBlockImagegalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateBlockImagegalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so parent only supplies layout params. When
        // attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.template_block_imagegallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateBlockImagegalleryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgMainImage;
            ImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
            if (imgMainImage == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new TemplateBlockImagegalleryBinding((FrameLayout) rootView, imgMainImage);
        }
        // With only one lookup, any failure here always names imgMainImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
