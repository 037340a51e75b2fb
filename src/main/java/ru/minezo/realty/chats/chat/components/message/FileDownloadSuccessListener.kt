/*
 * Runs when a file download succeeds and ignores the Intent it receives: the optional files view
 * model is told this id is done, through the same call as the failure path, and fileStatus becomes
 * COMPLETE.
 */
package ru.minezo.realty.chats.chat.components.message

import android.content.Intent

import androidx.compose.runtime.MutableState

import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

internal class FileDownloadSuccessListener(
    private val files: IAllFiles?,
    private val file: MessageListItem.MessageFileModel,
    private val fileStatus: MutableState<DownloadFileStatus>,
) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        files?.fileDownloadComplete(file.id)
        fileStatus.value = DownloadFileStatus.COMPLETE
    }
}
