/*
 * Turns openFileChooser calls into Unit events on a SharedFlow for a collector to act on, so they
 * are not kept as state.
 */
package ru.minezo.realty.chats.chat.domain.implementation

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.minezo.realty.chats.chat.domain.usecases.IFileChooser

class FileChooserViewModel @Inject constructor() : ViewModel(), IFileChooser {

    /**
     * The one-slot extra buffer lets tryEmit succeed without suspending while a collector is busy;
     * with no collector the event is dropped.
     */
    override val fileChooser = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun openFileChooser() {
        fileChooser.tryEmit(Unit)
    }
}
