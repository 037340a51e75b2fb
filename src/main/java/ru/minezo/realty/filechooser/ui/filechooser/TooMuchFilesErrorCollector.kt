/*
 * Passes the too-many-files error string to the context's toast helper each time the flow emits;
 * the Unit value marks an event and carries no data.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import kotlinx.coroutines.flow.FlowCollector

import ru.minezo.realty.core.utils.toast
import ru.minezo.realty.filechooser.R

internal class TooMuchFilesErrorCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        fragment.requireContext().toast(fragment.getString(R.string.too_much_files_error))
    }
}
