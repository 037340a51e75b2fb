/*
 * Schedules file downloads as one-time background work and gives back a way to watch them. Each
 * public call packs the file id, URL and auth token into input Data and adds network, storage and
 * battery constraints. It then builds a request for FileDownloadWorkManager and enqueues it under
 * a name taken from the request's own id. The caller follows progress through the WorkInfo
 * LiveData for that id, either alone or wrapped with the id in a DownloadItem.
 */
package ru.minezo.realty.downloadmanager

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ru.minezo.realty.downloadmanager.model.DownloadItem
import ru.minezo.realty.downloadmanager.model.DownloadingFile
import ru.minezo.realty.downloadmanager.workers.FileDownloadWorkManager
import ru.minezo.realtympp.appContext

object DownloadFileManager {

    /**
     * Returns only the WorkInfo stream, so unlike the next method the request id can be read only
     * from the emitted WorkInfo values.
     */
    fun downloadFile(
        downloadingFile: DownloadingFile,
        authToken: String = ""
    ): LiveData<WorkInfo> {
        val workManager = WorkManager.getInstance(appContext)
        val requestData = createRequestData(downloadingFile = downloadingFile, authToken = authToken)
        val worker = buildWorker(
            requestConstraints = buildRequestConstraints(),
            requestData = requestData
        )

        // The name carries the request id, so every call enqueues its own work.
        workManager.enqueueUniqueWork(
            "$WORKER_NAME${worker.id}",
            ExistingWorkPolicy.KEEP,
            worker
        )

        val liveWorkInfo = workManager.getWorkInfoByIdLiveData(worker.id)

        return liveWorkInfo
    }

    /**
     * Schedules the same way as downloadFile but returns the request id together with the
     * LiveData, so the download can be tracked or removed by id later, as DownloadsStorage does.
     */
    fun downloadFileAndReturnDownloadingInfo(
        downloadingFile: DownloadingFile,
        authToken: String = ""
    ): DownloadItem {
        val workManager = WorkManager.getInstance(appContext)
        val requestData = createRequestData(downloadingFile = downloadingFile, authToken = authToken)
        val worker = buildWorker(
            requestConstraints = buildRequestConstraints(),
            requestData = requestData
        )

        workManager.enqueueUniqueWork(
            "$WORKER_NAME${worker.id}",
            ExistingWorkPolicy.KEEP,
            worker
        )

        return DownloadItem(
            downloadId = worker.id,
            downloadData = workManager.getWorkInfoByIdLiveData(worker.id)
        )
    }

    /**
     * Returns the builder rather than built Data, and buildWorker calls build(). The file id goes
     * under the file-name key, and an empty token is still written as an empty string.
     */
    private fun createRequestData(
        downloadingFile: DownloadingFile,
        authToken: String
    ): Data.Builder =
        Data.Builder().apply {
            putString(
                "key_file_name",
                downloadingFile.id
            )
            putString(
                "key_file_url",
                downloadingFile.url
            )
            putString(
                "auth_token",
                authToken
            )
        }

    /**
     * The work stays enqueued and does not start until a network connection exists and neither
     * storage nor battery is reported low.
     */
    private fun buildRequestConstraints(): Constraints =
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .setRequiresBatteryNotLow(true)
            .build()

    private fun buildWorker(
        requestConstraints: Constraints,
        requestData: Data.Builder
    ): OneTimeWorkRequest {
        val request = OneTimeWorkRequest.Builder(FileDownloadWorkManager::class.java)
            .setConstraints(requestConstraints)
            .setInputData(requestData.build())
        return request.build()
    }

    private const val WORKER_NAME = "oneFileDownloadWork_"
}
