/*
 * Downloads files over HTTP into the app's data directory and builds chooser intents that open
 * them in another app. checkFile reuses an already saved copy, while downloadFile streams the
 * response into a ".tmp" file on the IO dispatcher, renames it when the download succeeds and
 * reports through the complete or exception callbacks. Each running download is tracked by fileId
 * in a shared concurrent map so that stopDownloadingFile can cancel it. Entries leave the map when
 * the flow fails, ends or is stopped.
 */
package ru.minezo.realty.downloadmanager.old

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import java.io.File
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realty.downloadmanager.R

object FileDownloader {
    /**
     * Holds the job and temp file of each running download. It is written from the calling thread
     * and cleared from IO coroutines, hence the concurrent map.
     */
    private val fileIdToDownloadingActionMap = ConcurrentHashMap<String, DownloadingFileAction>()

    /**
     * Returns a chooser intent only when the saved file exists and is not shorter than fileSize; a
     * null fileSize skips the size check. For example, with fileSize 2048 and a 1000-byte file,
     * the file is deleted as incomplete and null is returned, so the caller downloads it again.
     */
    fun checkFile(
        context: Context,
        fileId: String,
        fileName: String,
        fileSize: Long?
    ): Intent? {
        val file = filePathGenerator(context, fileId, fileName)
        var intent: Intent? = null
        if (file.exists()) {
            if (fileSize != null && file.length() < fileSize) {
                file.delete()
            } else {
                intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority is the package name plus ".provider", and it must name a
                // FileProvider that covers this directory, otherwise getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.applicationContext.packageName}.provider",
                    file
                )
                intent.setDataAndType(
                    uri,
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(
                            fileName.substringAfterLast(".", missingDelimiterValue = "")
                        )
                )

                intent = Intent.createChooser(
                    intent,
                    context.getString(R.string.choose_app_to_open_file)
                )
            }
        }

        return intent
    }

    /**
     * The callbacks run on an IO thread from the launched coroutine. If the output stream cannot
     * be opened, the client is closed and neither callback is called.
     */
    fun downloadFile(
        context: Context,
        link: String,
        fileId: String,
        fileName: String,
        complete: (Intent) -> Unit,
        exception: () -> Unit
    ) {
        val client = HttpClient(Android)

        // The download goes to the final path plus ".tmp", e.g. "42.pdf.tmp", so checkFile never
        // opens a partly written file.
        val file = File("${filePathGenerator(context, fileId, fileName)}.tmp")
        val stream = context.contentResolver.openOutputStream(Uri.fromFile(file))

        if (stream != null) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                var error = false

                client.downloadFile(
                    file = stream,
                    url = link,
                ).catch { e ->
                    fileIdToDownloadingActionMap.remove(fileId)
                    e.printStackTrace()
                    error = true
                    exception()
                }.collect { result ->
                    if (result !is DownloadResult.Progress) {
                        fileIdToDownloadingActionMap.remove(fileId)
                    }

                    when (result) {
                        is DownloadResult.Progress -> {
                            // Progress is not displayed
                        }
                        is DownloadResult.Success -> {
                            // Moves the finished temp file to the name that checkFile and
                            // filePathGenerator expect.
                            file.renameTo(filePathGenerator(context, fileId, fileName))
                            var intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.setDataAndType(
                                FileProvider.getUriForFile(
                                    context,
                                    "${context.applicationContext.packageName}.provider",
                                    filePathGenerator(context, fileId, fileName)
                                ),
                                MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(
                                        fileName.substringAfterLast(
                                            ".",
                                            missingDelimiterValue = ""
                                        )
                                    )
                            )

                            intent = Intent.createChooser(
                                intent,
                                context.getString(R.string.choose_app_to_open_file)
                            )
                            if (!error) {
                                complete(intent)
                            }
                        }
                        is DownloadResult.Error -> {
                            exception()
                        }
                    }
                }
            }

            // Registered so that stopDownloadingFile can cancel this job and delete its temp file.
            fileIdToDownloadingActionMap.put(fileId, DownloadingFileAction(job, file))
            // Closes the HTTP client whether the job completes, fails or is cancelled.
            job.invokeOnCompletion {
                client.close()
            }
        } else {
            client.close()
        }
    }

    /**
     * Does nothing for an unknown or finished fileId, because remove returns null.
     */
    fun stopDownloadingFile(fileId: String) {
        fileIdToDownloadingActionMap.remove(fileId)?.let { action ->
            action.job.cancel()
            action.tempFile.delete()
        }
    }

    /**
     * Builds "<dataDir>/TrendAgentFiles/<fileId>.<extension>" and creates the directory if needed.
     * For example, fileId "42" with fileName "plan.v2.pdf" gives "42.pdf", while a name without a
     * dot gives "42.".
     */
    private fun filePathGenerator(
        context: Context,
        fileId: String,
        fileName: String
    ): File {
        val path = context.applicationInfo.dataDir +
                "${File.separator}TrendAgentFiles${File.separator}"
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return File(
            "$path$fileId.${
                fileName.substringAfterLast(
                    ".",
                    missingDelimiterValue = ""
                )
            }"
        )
    }

    /**
     * The flow is cold, so the request runs only when it is collected. It sends the session token
     * as the auth_token cookie.
     */
    private suspend fun HttpClient.downloadFile(
        file: OutputStream,
        url: String
    ): Flow<DownloadResult> {
        return flow {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Get
            builder.header(
                "Cookie", "auth_token=${TrendSession.getInstance().user?.token}; "
            )
            val response = HttpStatement(builder, this@downloadFile).execute()

            // This is null when the server sends no Content-Length, and every Progress then
            // reports 0.
            val contentLength = response.contentLength()?.toInt()
            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            var downloaded = 0
            val channel = response.bodyAsChannel()

            // readAvailable returns -1 once the body channel is closed, which ends the loop. A
            // read of 0 just loops again.
            do {
                val read = channel.readAvailable(buffer, 0, bufferSize)
                if (read > 0) {
                    downloaded += read

                    withContext(Dispatchers.IO) {
                        file.write(buffer, 0, read)
                    }

                    // Percent of bytes received, e.g. 512 of 2048 gives 25.
                    emit(
                        DownloadResult.Progress(
                            progress = contentLength?.let {
                                ((downloaded * 100f) / it).roundToInt()
                            } ?: 0
                        )
                    )
                }
            } while (read >= 0)

            // The status is checked only after the whole body has been copied, so the body of a
            // failed response is still written to the stream before Error is emitted.
            if (response.status.isSuccess()) {
                emit(DownloadResult.Success)
            } else {
                emit(DownloadResult.Error("File not downloaded"))
            }
        }
    }

    /**
     * Pairs a download's job with its temp file, so both can be handled when it is stopped.
     */
    private class DownloadingFileAction(
        val job: Job,
        val tempFile: File,
    )

    /**
     * Results emitted by the download flow: Progress carries a percent from 0 to 100, and Success
     * or Error ends the download.
     */
    sealed class DownloadResult {
        object Success : DownloadResult()
        data class Error(
            val message: String,
            val cause: Exception? = null
        ) : DownloadResult()

        data class Progress(
            val progress: Int,
        ) : DownloadResult()
    }
}
