/*
 * Holds one picked file's URI, name and size; equality compares all three fields.
 */
package ru.minezo.realty.filechooser.domain

import android.net.Uri

data class FileToUploadModel(
    val uri: Uri,
    val fileName: String,
    val fileSize: Long
)
