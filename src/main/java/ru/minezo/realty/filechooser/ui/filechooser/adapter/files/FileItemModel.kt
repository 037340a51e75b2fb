/*
 * Describes one row in the file list of the chooser and turns it into the upload model. A
 * selectedQueuePosition of zero means the row is not selected.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.files

import android.net.Uri

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.filechooser.domain.FileToUploadModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

data class FileItemModel(
    val uri: Uri,
    val selectedQueuePosition: Int = 0,
    val fileName: String,
    val subtitle: String? = null,
    val fileType: MessageListItem.FileType,
    val fileSize: Long,
) : AdapterItem

/**
 * The conversion keeps only the URI, the name and the size; the subtitle, the type and the queue
 * position are dropped.
 */
internal fun FileItemModel.toFileToUploadModel(): FileToUploadModel {
    return FileToUploadModel(
        uri = uri,
        fileName = fileName,
        fileSize = fileSize,
    )
}
