/*
 * Bundles one file's name, bytes and optional metadata for upload.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

data class UploadFileModel(
    val fileName: String,
    val fileData: ByteArray,
    val priority: String? = null,
    val imageWidth: String? = null,
    val imageHeight: String? = null,
) {
    /**
     * Body property, so equals, hashCode and copy ignore it.
     */
    var tempId: String? = null
}
