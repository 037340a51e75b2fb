/*
 * Downloads one file as a WorkManager coroutine job and reports its progress through the shared
 * DownloadNotificationManager. doWork reads the file name, URL and optional token from the input
 * data and shows a progress notification. getSavedFileUri then appends the token and picks the
 * MediaStore path or the direct-file path by SDK level. Both paths choose an extension from the
 * Content-Type and Content-Disposition headers, clear any leftover temp file, and fail with exists
 * data if the final file is already there. Otherwise the body is streamed into a temp-suffixed
 * file, renameTempFile is called, and the result carries the location under FILE_LOCATION_KEY.
 */
package ru.minezo.realty.downloadmanager.workers

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import ru.minezo.realty.downloadmanager.DownloadNotificationManager
import ru.minezo.realty.downloadmanager.addAuthToken
import ru.minezo.realty.downloadmanager.checkFileIsExist
import ru.minezo.realty.downloadmanager.getFileLocation
import ru.minezo.realty.downloadmanager.getTempFileLocation
import ru.minezo.realty.downloadmanager.removeTempFile
import ru.minezo.realty.downloadmanager.renameTempFile

internal class FileDownloadWorkManager(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Missing keys become empty strings, so the check below treats absent and blank values
        // alike; an empty token means none is appended.
        val authToken = inputData.getString(AUTH_TOKEN) ?: ""
        val fileUrl = inputData.getString(KEY_FILE_URL) ?: ""
        val fileName = inputData.getString(KEY_FILE_NAME) ?: ""

        // The notification helper is a shared object, so its context must be set before the
        // channel is created or any notification is built.
        DownloadNotificationManager.context = context
        DownloadNotificationManager.createNotificationChannel()

        // One builder is shown as progress, then changed to the success or failure state and shown
        // again.
        val builder = DownloadNotificationManager.buildProgressNotification(fileName)

        // With an empty name or URL the job fails at once, with no output data and no notification
        // shown.
        return if (fileName.isNotEmpty() && fileUrl.isNotEmpty()) {
            DownloadNotificationManager.showNotification(builder)
            val result = getSavedFileUri(authToken, fileName, fileUrl)

            // Any failure, including one that carries file-exists data, switches the notification
            // to the failed state.
            if (result is Result.Success) {
                DownloadNotificationManager.changeToSuccessNotification(builder)
                DownloadNotificationManager.showNotification(builder)
            } else {
                DownloadNotificationManager.changeToFailedNotification(builder)
                DownloadNotificationManager.showNotification(builder)
            }

            result
        } else {
            Result.failure()
        }
    }

    private fun getSavedFileUri(
        authToken: String,
        fileName: String,
        fileUrl: String
    ): Result {
        var url = fileUrl
        if (authToken.isNotEmpty()) {
            url = url.addAuthToken(authToken)
        }

        // From Android Q on, the file goes through MediaStore into Download/RenriZo; older
        // versions write to the public Downloads folder directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFileOnNewApi(fileName = fileName, fileUrl = url)
        } else {
            downloadFileOnOldApi(fileName = fileName, fileUrl = url)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun downloadFileOnNewApi(fileName: String, fileUrl: String): Result {
        // Any exception inside, from a malformed URL to a failed copy, is turned into a plain
        // Result.failure() with no output data by getOrDefault.
        return runCatching {
            val connection = URL(fileUrl).openConnection()
            // Map.getValue throws when the header is missing, which ends the job as a failure.
            // Parameters are dropped, so "application/pdf; charset=UTF-8" becomes
            // "application/pdf".
            val mimeType = connection.headerFields.getValue(CONTENT_TYPE).first().toString()
                .substringBefore(";").trim()
            val contentDisposition = connection.headerFields.getValue(CONTENT_DISPOSITION).firstOrNull()
            // For attachment; filename="plan.pdf" the text after the last dot is pdf" and trimEnd
            // gives pdf; a header with no dot keeps its whole value.
            var fileExtension: String? = getExtensionFromContentDisposition(contentDisposition)?.trim()?.trimEnd('"')

            if (mimeType.isEmpty()) {
                (connection as? HttpURLConnection)?.disconnect()
                return@runCatching Result.failure()
            }
            // An extension known for the MIME type replaces the one taken from
            // Content-Disposition.
            getTypeFromMimeType(mimeType)?.let { extension ->
                fileExtension = extension
            }

            val tempFileLocation =
                getTempFileLocation(fileId = fileName, fileUrl = fileUrl, fileType = fileExtension)
            val fileLocation = getFileLocation(fileId = fileName, fileUrl = fileUrl, fileType = fileExtension)
            // If the file already exists, the connection is disconnected and the job fails with
            // FILE_EXISTS_KEY and the existing location.
            return@runCatching checkFileExist(tempFileLocation, fileLocation)?.let {
                (connection as? HttpURLConnection)?.disconnect()
                Result.failure(it)
            } ?: kotlin.run {
                val resolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    // The row is named with the temp suffix, as in plan.pdf.temp, until
                    // renameTempFile runs.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.$fileExtension.$TEMP_MIME_TYPE")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "$DOWNLOAD_DIRECTORY/$APP_DIRECTORY")
                }

                // A null Uri from insert ends the job as a failure with no output data.
                val uri = resolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    contentValues
                ) ?: return@runCatching Result.failure()

                connection.getInputStream().use { input ->
                    resolver.openOutputStream(uri)!!.use { output ->
                        input.copyTo(output)
                    }
                }

                // The success data reports fileLocation, computed before the download, rather than
                // anything returned by the rename.
                renameTempFile(tempFileLocation)
                Result.success(
                    Data.Builder()
                        .put(
                            FILE_LOCATION_KEY,
                            fileLocation
                        ).build()
                )
            }
        }.getOrDefault(Result.failure())
    }

    /**
     * Parses the headers the same way as downloadFileOnNewApi, but writes with java.io into the
     * public Downloads directory under APP_DIRECTORY.
     */
    private fun downloadFileOnOldApi(fileName: String, fileUrl: String): Result {
        return runCatching {
            val connection = URL(fileUrl).openConnection()
            val mimeType = connection.headerFields.getValue(CONTENT_TYPE).first().toString()
                .substringBefore(";").trim()
            val contentDisposition = connection.headerFields.getValue(CONTENT_DISPOSITION).firstOrNull()
            var fileExtension: String? = getExtensionFromContentDisposition(contentDisposition)?.trim()?.trimEnd('"')

            if (mimeType.isEmpty()) {
                (connection as? HttpURLConnection)?.disconnect()
                return@runCatching Result.failure()
            }
            getTypeFromMimeType(mimeType)?.let { extension ->
                fileExtension = extension
            }

            val tempFileLocation =
                getTempFileLocation(
                    fileId = fileName,
                    fileUrl = fileUrl,
                    fileType = fileExtension
                )
            val fileLocation = getFileLocation(fileId = fileName, fileUrl = fileUrl, fileType = fileExtension)
            return checkFileExist(tempFileLocation, fileLocation)?.let {
                (connection as? HttpURLConnection)?.disconnect()
                Result.failure(it)
            } ?: kotlin.run {
                val directoryParent =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // A null fileExtension is interpolated as the text null, giving names like
                // plan.null.temp.
                val file = File("$directoryParent/$APP_DIRECTORY", "$fileName.$fileExtension.$TEMP_MIME_TYPE")
                // mkdirs creates APP_DIRECTORY when needed, and its false result for an existing
                // directory is ignored. createNewFile then makes the empty temp file that
                // FileOutputStream fills.
                File("$directoryParent/$APP_DIRECTORY").mkdirs()
                file.createNewFile()
                connection.getInputStream().use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                // Here the success data holds whatever renameTempFile returns.
                val newFile = renameTempFile(tempFileLocation)
                Result.success(
                    Data.Builder()
                        .put(
                            FILE_LOCATION_KEY,
                            newFile
                        ).build()
                )
            }
        }.getOrDefault(Result.failure())
    }

    // Clears a leftover temp file; returns failure output data when the target file already exists
    private fun checkFileExist(tempFileLocation: String, fileLocation: String): Data? {
        // A temp file left by an earlier attempt is removed on every call, before the final
        // location is checked.
        removeTempFile(tempFileLocation)
        return if (checkFileIsExist(fileLocation)) {
            Data.Builder()
                .put(FILE_EXISTS_KEY, FILE_EXISTS_STATUS)
                .put(FILE_LOCATION_KEY, fileLocation)
                .build()
        } else {
            null
        }
    }

    /**
     * Returns null for MIME types MimeTypeMap does not know, which leaves the header-derived
     * extension in place.
     */
    private fun getTypeFromMimeType(mimeType: String): String? {
        return MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(mimeType)
    }

    private fun getExtensionFromContentDisposition(contentDisposition: String?): String? {
        // Yields null for a null header, or when the text after the last dot contains a slash,
        // backslash or NUL character.
        return contentDisposition?.substringAfterLast(".")
            ?.takeIf { !it.contains('/') && !it.contains('\\') && !it.contains('\u0000') }
    }

    /**
     * AUTH_TOKEN, KEY_FILE_URL and KEY_FILE_NAME are the input keys read by doWork.
     * FILE_EXISTS_KEY, FILE_EXISTS_STATUS and FILE_LOCATION_KEY make up the output data.
     * TEMP_MIME_TYPE is the trailing name suffix of an unfinished file.
     */
    companion object {
        const val APP_DIRECTORY = "RenriZo"
        const val AUTH_TOKEN = "auth_token"
        const val CONTENT_DISPOSITION = "Content-Disposition"
        const val CONTENT_TYPE = "Content-Type"
        const val DOWNLOAD_DIRECTORY = "Download"
        const val FILE_EXISTS_KEY = "fileExistsKey"
        const val FILE_EXISTS_STATUS = "fileExistsStatus"
        const val FILE_LOCATION_KEY = "fileLocationKey"
        const val KEY_FILE_NAME = "key_file_name"
        const val KEY_FILE_URL = "key_file_url"
        const val TEMP_MIME_TYPE = "temp"
    }
}
