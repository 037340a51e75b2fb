/*
 * Backs a file chooser screen by holding the camera permission flag, the gallery permission flag
 * and the cancel-dialog flag as state flows. It also exposes the upload queue and the
 * too-many-files signal kept by the injected FilesToUploadHandler. Once files are queued,
 * validateUploadFiles drops each one that is past the count limit, over the size limit or of a
 * type the chat API refuses, and turns the dropped names into one message in errorString. Call
 * setMaxFilesCount before validation, because the count check reads the limit from the handler.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.minezo.realty.core.di.IBackend
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.domain.FileToUploadModel
import ru.minezo.realty.filechooser.domain.FileUploadErrorReason
import ru.minezo.realty.filechooser.domain.FileUploadErrorReason.FILES_COUNT
import ru.minezo.realty.filechooser.domain.FileUploadErrorReason.FILE_SIZE
import ru.minezo.realty.filechooser.domain.FileUploadErrorReason.FILE_TYPE
import ru.minezo.realty.filechooser.domain.FilesToUploadHandler
import unnamed.sizeMb
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class FileChooserViewModel @Inject constructor(
    private val application: Application,
    private val filesToUploadHandler: FilesToUploadHandler,
    private val backend: IBackend,
) : ViewModel() {

    /**
     * Both permission flags start false and change only when the UI reports a result through the
     * setters.
     */
    private val _permissionGalleryGranted = MutableStateFlow(false)
    val permissionGalleryGranted: StateFlow<Boolean> =
        _permissionGalleryGranted.asStateFlow()

    private val _permissionCameraGranted = MutableStateFlow(false)
    val permissionCameraGranted: StateFlow<Boolean> =
        _permissionCameraGranted.asStateFlow()

    private val _showCancelDialogState = MutableStateFlow(false)
    val showCancelDialogState: StateFlow<Boolean> = _showCancelDialogState.asStateFlow()
    val filesToUploadQueue: StateFlow<List<FileToUploadModel>> =
        filesToUploadHandler.filesToUpload
    val showTooMuchFilesError: SharedFlow<Unit> =
        filesToUploadHandler.showTooMuchFilesError
    /**
     * Every validateUploadFiles run rewrites this, and it stays empty until the first run, so read
     * it after that call returns.
     */
    var errorString: String = ""
        private set

    init {
        // The queue outlives a chooser, so each new chooser starts with an empty one.
        filesToUploadHandler.clear()
    }

    fun setPermissionGalleryGranted(isGranted: Boolean) {
        _permissionGalleryGranted.value = isGranted
    }

    fun setPermissionCameraGranted(isGranted: Boolean) {
        _permissionCameraGranted.value = isGranted
    }

    /**
     * Does nothing when the queue is already empty.
     */
    fun clearUrisToUploadQueue() {
        filesToUploadHandler.apply {
            if (filesToUpload.value.isNotEmpty()) clear()
        }
    }

    fun showCancelDialogState(value: Boolean) {
        _showCancelDialogState.value = value
    }

    /**
     * Checks run in order and stop at the first match, so each file gets at most one reason. A
     * file past the count limit is reported only as FILES_COUNT, even if it is also too large.
     * A clean run leaves errorString empty.
     */
    @Suppress("NestedBlockDepth")
    fun validateUploadFiles() {
        // mutableMapOf keeps insertion order, so the message lists reasons in the order their
        // first file was met.
        val errorFiles = mutableMapOf<FileUploadErrorReason, MutableList<String>>()
        filesToUploadQueue.value.forEachIndexed { index: Int, file: FileToUploadModel ->
            when {
                // The index counts from zero, so with a limit of 10 and 12 files, the files at
                // indexes 10 and 11 are dropped.
                index >= filesToUploadHandler.maxFilesCount -> {
                    with(errorFiles) {
                        putIfAbsent(FILES_COUNT, mutableListOf())
                        get(FILES_COUNT)?.add(file.fileName)
                    }
                    filesToUploadHandler.removeFileFromQueue(file)
                }

                // The test is strictly greater than the limit, so a file of exactly 64 MB passes.
                file.fileSize.sizeMb > MAX_FILE_SIZE_MB -> {
                    with(errorFiles) {
                        putIfAbsent(FILE_SIZE, mutableListOf())
                        get(FILE_SIZE)?.add(file.fileName)
                    }
                    filesToUploadHandler.removeFileFromQueue(file)
                }

                // This check comes last, so the chat API is asked only about files that already
                // passed the count and size checks.
                !backend.api.chatV2.isFileAllowedToUpload(file.fileName) -> {
                    with(errorFiles) {
                        putIfAbsent(FILE_TYPE, mutableListOf())
                        get(FILE_TYPE)?.add(file.fileName)
                    }
                    filesToUploadHandler.removeFileFromQueue(file)
                }
            }
        }
        errorString = getErrorString(errorFiles)
    }

    fun setMaxFilesCount(size: Int) {
        filesToUploadHandler.maxFilesCount = size
    }

    private fun getErrorString(errorFiles: Map<FileUploadErrorReason, List<String>>): String {
        if (errorFiles.isEmpty()) return ""
        // Groups for different reasons are appended back to back, with no separator between them.
        val s = StringBuilder()
        errorFiles.keys.forEach { errorReason: FileUploadErrorReason ->
            val lastIndex = errorFiles[errorReason]?.lastIndex ?: 0
            errorFiles[errorReason]?.forEachIndexed { index, fileName ->
                if (errorReason != FILE_TYPE) {
                    s.append(
                        application.getString(
                            R.string.cant_load_file_pattern,
                            fileName,
                        ),
                    )
                }

                // The reason's limit text follows its last name, so three size errors a, b and c
                // yield pattern(a), pattern(b), pattern(c) and then the max size text.
                if (index != lastIndex) s.append(", ")
                else when (errorReason) {
                    FILE_SIZE -> s.append(
                        application.getString(R.string.max_file_size),
                    )

                    FILES_COUNT -> s.append(
                        application.getString(R.string.max_file_count),
                    )

                    FILE_TYPE -> s.append(
                        application.getString(R.string.incorrect_file_type, fileName),
                    )

                    else -> Unit
                }
            }
        }

        return s.toString()
    }

    companion object {
        /**
         * validateUploadFiles compares each file's sizeMb against this value.
         */
        private const val MAX_FILE_SIZE_MB = 64
    }
}
