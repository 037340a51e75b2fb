/*
 * Loads a chat's file list once, keeps it in downloadedFiles, and answers later searches by
 * filtering that copy by file name. isLoading is tri-state: null means not loaded or last request
 * failed, true means a request is in flight, false means loaded. activate must set chatId first,
 * because searchFiles returns early without it. Download progress is tracked separately as a set
 * of file ids.
 */
package ru.minezo.realty.chats.chat.domain.implementation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.downloadmanager.old.FileDownloader
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class FilesViewModel @Inject constructor(
    private val backend: IBackend
) : ViewModel(), IAllFiles {

    private var chatId: String? = null

    override val mainColor: Int = ru.minezo.realty.chats.R.color.main_primary
    override val contrastColor: Int = ru.minezo.realty.chats.R.color.main_white

    override var files = mutableStateOf(emptyList<MessageListItem.MessageFileModel>())
        private set
    override var isLoading: Boolean? by mutableStateOf(null)
    override var allFilesLink: String? by mutableStateOf(null)
    override var totalFilesCount: Int by mutableStateOf(0)
    /**
     * A plain set rather than Compose state, so adding or removing an id does not by itself
     * trigger recomposition.
     */
    private val downloadingFilesList = mutableSetOf<String>()
    private var downloadedFiles by mutableStateOf(emptyList<MessageListItem.MessageFileModel>())

    override fun activate(chatId: String) {
        this.chatId = chatId

        // A fetch starts only when nothing is loaded or the last one failed; calling again after a
        // load keeps the cached list, even for another chatId.
        if (isLoading == null) {
            searchFiles(null)
        }
    }

    override fun startDownloadFile(fileId: String) {
        downloadingFilesList.add(fileId)
    }

    override fun fileDownloadComplete(fileId: String) {
        downloadingFilesList.remove(fileId)
    }

    override fun cancelFileDownloading(fileId: String) {
        FileDownloader.stopDownloadingFile(fileId)
        downloadingFilesList.remove(fileId)
    }

    override fun isFileDownload(fileId: String): Boolean = downloadingFilesList.contains(fileId)

    override fun allFilesLink(chatId: String): String =
        backend.api.chatV2.getLinkToAllChatFiles(chatId)

    override fun searchFiles(searchQuery: String?) {
        if (chatId.isNullOrBlank()) return

        when (isLoading) {
            // The query given during a request is dropped; the callback filters with the query
            // captured when the request began.
            true -> return
            false -> {
                files.value = downloadedFiles.filter {
                    // Example: query "PDF" matches "report.pdf" because ignoreCase is true; a null
                    // query becomes "", which matches every name.
                    it.fileName.contains(searchQuery ?: "", true)
                }
            }
            null -> {
                isLoading = true

                backend.api.chatV2.getAllChatFiles(chatId!!, { files, allFilesLink ->
                    downloadedFiles = files
                    // Counts all fetched files, not only those matching the query.
                    totalFilesCount = downloadedFiles.size
                    this.files.value = downloadedFiles.filter {
                        it.fileName.contains(searchQuery ?: "", true)
                    }
                    this.allFilesLink = allFilesLink
                    isLoading = false
                }, {
                    // Resetting to null lets the next activate or searchFiles retry the request.
                    isLoading = null
                })
            }
        }
    }
}
