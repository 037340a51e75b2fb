/*
 * Stateless singleton that creates a new gallery offset decoration on each call, so every caller
 * gets its own instance.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.GalleryItemOffsetDecoration

internal object GalleryItemDecorationFactory : () -> GalleryItemOffsetDecoration {

    override fun invoke(): GalleryItemOffsetDecoration {
        return GalleryItemOffsetDecoration()
    }
}
