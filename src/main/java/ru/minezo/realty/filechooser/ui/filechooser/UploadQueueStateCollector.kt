/*
 * Refreshes the fragment's selection UI for each new upload queue, then styles the add button. A
 * non-empty queue shows its count in white; an empty one clears both selections and shows the
 * plain label in dimmed white.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import kotlinx.coroutines.flow.FlowCollector

import ru.minezo.realty.core.utils.getColorByRes
import ru.minezo.realty.core.utils.withAlpha
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.domain.FileToUploadModel

internal class UploadQueueStateCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<List<FileToUploadModel>> {

    override suspend fun emit(value: List<FileToUploadModel>) {
        fragment.updateSelectedItemsUiState()

        if (value.isNotEmpty()) {
            // For example, three queued files format add_pattern with the count 3.
            fragment.binding.btnAdd.text = fragment.getString(R.string.add_pattern, value.size)
            fragment.binding.btnAdd.setTextColor(fragment.requireContext().getColorByRes(R.color.main_white))
        } else {
            // An empty queue also clears the selection marks in the gallery and file lists, so
            // they match the queue.
            fragment.galleryViewModel.unselectAllAdapterItems()
            fragment.filesViewModel.unselectAllAdapterItems()

            fragment.binding.btnAdd.text = fragment.getString(R.string.add)
            fragment.binding.btnAdd.setTextColor(
                fragment.requireContext().getColorByRes(R.color.main_white).withAlpha(0.4f)
            )
        }
    }
}
