/*
 * Holds a string id together with a download URL.
 */
package ru.minezo.realty.downloadmanager.model

data class DownloadingFile(
    val id: String,
    val url: String
)
