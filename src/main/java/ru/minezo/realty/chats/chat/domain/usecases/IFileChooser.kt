/*
 * Exposes a Unit MutableSharedFlow as an event stream for file-chooser requests.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import kotlinx.coroutines.flow.MutableSharedFlow

interface IFileChooser {
    val fileChooser: MutableSharedFlow<Unit>
    fun openFileChooser()
}
