/*
 * Pushes each emitted set of file items into the fragment's files adapter, then asks the fragment
 * to refresh its no-files error and add-button visibility.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import kotlinx.coroutines.flow.FlowCollector

import ru.minezo.realty.filechooser.ui.filechooser.files.FilesAdapterItems

internal class FilesAdapterItemsCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<FilesAdapterItems> {

    override suspend fun emit(value: FilesAdapterItems) {
        fragment.rvFilesAdapter.submitList(value.adapterItems)
        fragment.updateNoFilesErrorVisibility()
        fragment.updateBtnAddVisibility()
    }
}
