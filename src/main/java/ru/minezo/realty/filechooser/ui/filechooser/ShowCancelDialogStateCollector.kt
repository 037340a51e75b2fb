/*
 * Shows the cancel dialog on a true emission and, one second later, resets the state to false;
 * false emissions do nothing.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ShowCancelDialogStateCollector(
    private val fragment: FileChooserDialogFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showCancelDialog()
            // Suspends this collector for 1000 ms before the reset, so later values wait until it
            // finishes.
            delay(1000)
            fragment.mainViewModel.showCancelDialogState(false)
        }
    }
}
