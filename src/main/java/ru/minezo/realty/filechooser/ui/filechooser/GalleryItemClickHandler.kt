/*
 * Forwards a click on a gallery item to the fragment's gallery view model, passing the clicked
 * item model as is.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.GalleryItemModel

internal class GalleryItemClickHandler(
    private val fragment: FileChooserDialogFragment
) : (GalleryItemModel) -> Unit {

    override fun invoke(galleryItemModel: GalleryItemModel) {
        fragment.galleryViewModel.galleryItemClicked(galleryItemModel)
    }
}
