/*
 * Forwards a click on a file list item to the fragment's files view model, passing the clicked
 * item model unchanged.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import ru.minezo.realty.filechooser.ui.filechooser.adapter.files.FileItemModel

internal class FileItemClickHandler(
    private val fragment: FileChooserDialogFragment
) : (FileItemModel) -> Unit {

    override fun invoke(fileItemModel: FileItemModel) {
        fragment.filesViewModel.fileItemClicked(fileItemModel)
    }
}
