/*
 * Pairs a named IOSFileData with optional priority and image dimensions, all held as nullable
 * strings.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

import ru.minezo.realtympp.IOSFileData

data class  IosUploadFileModel(
    val fileName: String,
    val fileData: IOSFileData,
    val priority: String? = null,
    val imageWidth: String? = null,
    val imageHeight: String? = null,
)
