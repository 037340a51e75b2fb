/*
 * Contract for a chat's file list and per-file downloads, where files is Compose state and each
 * download method is keyed by fileId.
 */
package ru.minezo.realty.chats.chat.domain.usecases

import androidx.compose.runtime.MutableState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

interface IAllFiles {
    val mainColor: Int
    val contrastColor: Int

    /**
     * Nullable, so it has a third value besides true and false.
     */
    var isLoading: Boolean?
    var allFilesLink: String?
    var totalFilesCount: Int

    val files: MutableState<List<MessageListItem.MessageFileModel>>

    fun activate(chatId: String)
    fun allFilesLink(chatId: String): String
    fun searchFiles(searchQuery: String?)

    //file download
    fun startDownloadFile(fileId: String)
    fun cancelFileDownloading(fileId: String)
    fun isFileDownload(fileId: String): Boolean
    fun fileDownloadComplete(fileId: String)
}
