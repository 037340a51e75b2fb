/*
 * Downloads a URL into a temporary file beside the target path, then renames it into place and
 * reports to callbacks on the main thread. downloadFile opens the temporary output stream,
 * launches an IO coroutine and collects the flow from the HttpClient extension. That flow emits
 * Progress percentages while it copies the body, then Success or Error. Each result is handled on
 * the main dispatcher, and the client is closed when the flow finishes.
 */
package ru.minezo.realty.helpers

import android.content.Context
import android.net.Uri
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import java.io.File
import java.io.OutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class FileDownloader {
    private var downloadJob: Job? = null

    /**
     * Results the download flow emits: any number of Progress values, then one Success, or one
     * Error with no Success.
     */
    sealed class DownloadResult {
        object Success : DownloadResult()
        data class Error(val message: String, val cause: Exception? = null) : DownloadResult()
        data class Progress(val progress: Int) : DownloadResult()
    }

    fun downloadFile(
        context: Context,
        url: String,
        file: Uri,
        fileDownloaded: (File) -> Unit,
        fileError: () -> Unit,
        progress: (Int) -> Unit,
    ) {
        val uri = file
        val client = HttpClient(Android)
        // The download goes to a temporary file that is renamed once complete
        val tmpFile = File(uri.path + ".tmp")
        try {
            // Clears any leftover temporary file from an earlier run before writing begins.
            tmpFile.delete()
        } catch (e: Throwable) {
        }
        // If no stream can be opened, no coroutine starts and the client is closed at once.
        context.contentResolver.openOutputStream(Uri.fromFile(tmpFile))
            ?.let {
                downloadJob = CoroutineScope(Dispatchers.IO).launch {
                    client.downloadFile(it, url)
                        .catch {
                            withContext(Dispatchers.Main) {
                                fileError()
                            }
                        }
                        .onCompletion {
                            // Runs on normal completion and on failure, so the client is closed
                            // either way.
                            client.close()
                        }
                        .collect { downloadResult ->
                            withContext(Dispatchers.Main) {
                                when (downloadResult) {
                                    is DownloadResult.Success -> {
                                        val t = File(uri.path!!)
                                        // The temporary file is renamed to the target path before
                                        // fileDownloaded receives it.
                                        tmpFile.renameTo(t)
                                        fileDownloaded(t)
                                    }
                                    is DownloadResult.Error -> {
                                        fileError()
                                    }
                                    is DownloadResult.Progress -> progress(downloadResult.progress)
                                }
                            }
                        }
                }
            }
            ?: client.close()
    }

    /**
     * The flow is cold, so the request runs only when downloadFile collects it.
     */
    suspend fun HttpClient.downloadFile(file: OutputStream, url: String): Flow<DownloadResult> = flow {
        val statement: HttpStatement = this@downloadFile.prepareGet(url)
        val response = statement.execute()
        if (!response.status.isSuccess()) {
            // A non-success status stops the flow here, so nothing is written and no Success
            // follows.
            emit(DownloadResult.Error("File not downloaded"))
            return@flow
        }
        val total = response.contentLength()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var pos = 0L
        val channel = response.bodyAsChannel()
        while (true) {
            val l = channel.readAvailable(buffer, 0, buffer.size)
            // A read of zero or fewer bytes ends the copy loop.
            if (l <= 0)
                break
            withContext(Dispatchers.IO) {
                file.write(buffer, 0, l)
            }
            pos += l
            // Progress is emitted only for a known, positive length: 4096 of 10000 bytes gives
            // 40.96, rounded to 41.
            if (total != null && total > 0) {
                val p = pos.toFloat() * 100 / total
                emit(DownloadResult.Progress(p.roundToInt()))
            }
        }
        // Success follows every completed loop.
        emit(DownloadResult.Success)
    }
}
