/*
 * Runs when a file download fails: the optional files view model is told this id's download has
 * ended, and fileStatus is reset to NONE rather than left at DOWNLOADING.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.runtime.MutableState

import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

internal class FileDownloadFailureListener(
    private val files: IAllFiles?,
    private val file: MessageListItem.MessageFileModel,
    private val fileStatus: MutableState<DownloadFileStatus>,
) : () -> Unit {
    override fun invoke() {
        files?.fileDownloadComplete(file.id)
        fileStatus.value = DownloadFileStatus.NONE
    }
}
