/*
 * Path and file helpers for downloads kept in an app folder inside the public Downloads directory.
 * A download is written to a path ending in .temp, and renameTempFile then strips that suffix.
 * getFileUriIsDownloaded finds a finished file by its id, and getUriFromMedia asks the media
 * scanner for a content Uri.
 */
package ru.minezo.realty.downloadmanager

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.minezo.realtympp.appContext
import java.io.File

fun checkFileIsExist(filePath: String): Boolean = File(filePath).exists()

fun getFileLocation(fileId: String, fileUrl: String, fileType: String?): String {
    // An explicit file type wins; otherwise the extension comes from the URL, e.g. a URL ending in
    // plan.pdf gives id 42 the name 42.pdf.
    val fileExtension: String = fileType ?: MimeTypeMap.getFileExtensionFromUrl(fileUrl)
    return "${Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS
    ).absolutePath}/Mapleton/$fileId.$fileExtension"
}

fun getTempFileLocation(fileId: String, fileUrl: String, fileType: String?): String {
    val fileExtension: String = fileType ?: MimeTypeMap.getFileExtensionFromUrl(fileUrl)
    return "${Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS
    ).absolutePath}/Mapleton/$fileId.$fileExtension.temp"
}

fun getFileUriIsDownloaded(fileId: String): String? {
    val filesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val renriZoDir = File("${filesDir.absolutePath}/Mapleton")
    renriZoDir.listFiles()?.forEach {
        // A temp file such as 42.pdf.temp has the name-without-extension 42.pdf, so only finished
        // files match. If the folder is missing, listFiles returns null and the result is null.
        if (it.nameWithoutExtension == fileId) {
            return it.absolutePath
        }
    }
    return null
}

fun removeTempFile(filePath: String): Boolean = File(filePath).delete()

fun renameTempFile(filePath: String): String {
    File(filePath).renameTo(File(removeTemp(filePath)))
    return File(removeTemp(filePath)).absolutePath
}

fun getUriFromMedia(filePath: String): Flow<Uri?> {
    return callbackFlow {
        MediaScannerConnection.scanFile(appContext, arrayOf(filePath), null) { _, uri ->
            trySend(uri)
        }

        // Keeps the flow open after the single emission, so the collector must cancel it.
        awaitClose {}
    }

}

fun String.addAuthToken(authToken: String): String {
    return "$this?auth_token=$authToken"
}

/**
 * Replaces every .temp occurrence, so /d/42.pdf.temp becomes /d/42.pdf.
 */
private fun removeTemp(path: String) = path.replace(".temp", "")
