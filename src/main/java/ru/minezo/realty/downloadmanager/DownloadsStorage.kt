package ru.minezo.realty.downloadmanager

import ru.minezo.realty.downloadmanager.model.DownloadItem
import ru.minezo.realty.downloadmanager.model.DownloadingFile
import java.util.UUID

/**
 * Keeps an in-memory list of downloads started through DownloadFileManager, keyed by the work
 * request id that startDownload returns.
 */
object DownloadsStorage {

    /**
     * Returns the backing list itself, so later additions and removals show through it.
     */
    fun getDownloadList(): List<DownloadItem> = _downloadList

    fun startDownload(file: DownloadingFile, authToken: String = ""): UUID {
        val fileInfo = DownloadFileManager.downloadFileAndReturnDownloadingInfo(
            downloadingFile = file,
            authToken = authToken
        )
        _downloadList.add(fileInfo)
        return fileInfo.downloadId
    }

    fun removeDownload(downloadId: UUID) {
        _downloadList.find { it.downloadId == downloadId }?.let {
            _downloadList.remove(it)
        }
    }

    /**
     * Clears the entries only and does not touch work that is already enqueued.
     */
    fun resetList() = _downloadList.clear()

    private val _downloadList = mutableListOf<DownloadItem>()
}
