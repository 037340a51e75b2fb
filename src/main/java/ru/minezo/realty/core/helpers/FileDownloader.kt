/*
 * Downloads a URL into a temporary file beside the target and renames it to the target once the
 * body has been read with a success status. downloadFile opens the temp file's stream and launches
 * an IO coroutine that collects the HttpClient extension's flow. It passes progress, success or
 * error to the callbacks on the main dispatcher. The extension streams the body in buffer-sized
 * chunks and emits a Progress after each read, then one Success or Error chosen by the HTTP
 * status.
 */
package ru.minezo.realty.core.helpers

import android.content.Context
import android.net.Uri
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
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

    fun downloadFile(
        context: Context,
        url: String,
        file: Uri,
        fileDownloaded: (file: File) -> Unit,
        fileError: () -> Unit,
        progress: (progress: Int) -> Unit
    ) {
        val client = HttpClient(Android)
        // The target path plus ".tmp" keeps a partial download off the target path; any leftover
        // from an earlier run is deleted first.
        val tmpFile = File("${file.path}.tmp")
        try {
            tmpFile.delete()
        }catch (e: Throwable) {
        }
        val resolver = context.contentResolver
        val tmpOutputStream = resolver.openOutputStream(Uri.fromFile(tmpFile))
        // If the stream cannot be opened, no job starts, no callback fires and only the client is
        // closed.
        if (tmpOutputStream != null) downloadJob = CoroutineScope(Dispatchers.IO).launch {
            client.downloadFile(tmpOutputStream, url)
                .onCompletion {
                    // onCompletion runs on success, error or cancellation, so the stream and
                    // client are closed in every case.
                    tmpOutputStream.close()
                    client.close()
                }
                .catch {
                    withContext(Dispatchers.Main) {
                        fileError()
                    }
                }
                .collect { res ->
                    withContext(Dispatchers.Main) {
                        if (res is DownloadResult.Success) {
                            // Closing before the rename means all written bytes are in the temp
                            // file when it becomes the target.
                            tmpOutputStream.close()
                            val f = File(file.path)
                            tmpFile.renameTo(f)
                            fileDownloaded(f)
                        } else if (res is DownloadResult.Error) {
                            fileError()
                        } else if (res is DownloadResult.Progress) {
                            progress(res.progress)
                        }
                    }
                }
        } else client.close()
    }

    suspend fun HttpClient.downloadFile(
        file: OutputStream,
        url: String
    ): Flow<DownloadResult> = flow {

        val response = request(url) {
            method = HttpMethod.Get
        }

        // A missing Content-Length makes this throw, which reaches catch and fileError.
        val contentLength = response.contentLength()!!
        val isSuccess = response.status.isSuccess()
        val bs = ByteArray(DEFAULT_BUFFER_SIZE)
        var progress = 0L
        
        // The body is streamed to the output in chunks, reporting progress after each chunk
        do {
            // This caps each read at the bytes left, e.g. 20000 declared with 16384 read gives
            // min(8192, 3616) = 3616.
            val toRead = minOf(bs.size.toLong(), contentLength - progress).toInt()
            val currentRead = response.content.readAvailable(bs, 0, toRead)
            if (currentRead > 0) {
                progress += currentRead
                // On a non-success status the body is still read and counted but not written.
                if (isSuccess) {
                    withContext(Dispatchers.IO) {
                        file.write(bs, 0, currentRead)
                    }
                }
            }
            this.emit(
                DownloadResult.Progress(if (contentLength > 0) ((progress * 100f)/contentLength).roundToInt() else 100)
            )
        } while (currentRead > 0)

        if (isSuccess) {
            emit(DownloadResult.Success)
        } else {
            emit(DownloadResult.Error("File not downloaded"))
        }
    }

    sealed class DownloadResult {
        object Success : DownloadResult()
        data class Progress(val progress: Int) : DownloadResult()
        data class Error(val message: String, val cause: Exception? = null) : DownloadResult()
    }
}
