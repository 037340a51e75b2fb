/*
 * Pairs a download's UUID with LiveData that emits WorkManager WorkInfo.
 */
package ru.minezo.realty.downloadmanager.model

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import java.util.UUID

data class DownloadItem(
    val downloadId: UUID,
    val downloadData: LiveData<WorkInfo>
)
