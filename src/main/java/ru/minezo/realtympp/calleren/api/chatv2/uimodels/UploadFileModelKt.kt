/*
 * Converts an IosUploadFileModel into an UploadFileModel: fileData goes through toByteArray, the
 * other fields are copied unchanged, and tempId stays null.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

import ru.minezo.realtympp.toByteArray

internal fun IosUploadFileModel.toUploadFileModel(): UploadFileModel {
    return UploadFileModel(
        fileName = this.fileName,
        fileData = this.fileData.toByteArray(),
        priority = this.priority,
        imageWidth = this.imageWidth,
        imageHeight = this.imageHeight,
    )
}
