/*
 * Clears the main view model's upload queue on every emission of this Boolean flow, whether the
 * value is true or false.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentFilesStorageCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.mainViewModel.clearUrisToUploadQueue()
    }
}
