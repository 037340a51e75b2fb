/*
 * Feeds each emitted list of gallery adapter items straight into the fragment's gallery adapter,
 * replacing the list it showed before.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import kotlinx.coroutines.flow.FlowCollector

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

internal class GalleryAdapterItemsCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<List<AdapterItem>> {

    override suspend fun emit(value: List<AdapterItem>) {
        fragment.rvGalleryAdapter.submitList(value)
    }
}
