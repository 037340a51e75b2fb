/*
 * Keeps the ordered queue of picked files and toggles files in or out of it. The checked path
 * refuses new files once the queue reaches maxFilesCount and signals that on
 * showTooMuchFilesError. The unchecked path appends with no cap and no duplicate check.
 */
package ru.minezo.realty.filechooser.domain

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every change replaces the list with a new one, so StateFlow collectors see each update. One
 * queue serves the chooser's three view models (main, gallery, files), so picks made in a tab
 * are the ones the add button delivers.
 */
@ActivityRetainedScoped
class FilesToUploadHandler @Inject constructor() {

    /**
     * Used only to emit the error event, because emit is a suspend call.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private val _filesToUpload = MutableStateFlow(listOf<FileToUploadModel>())
    val filesToUpload: StateFlow<List<FileToUploadModel>> = _filesToUpload.asStateFlow()

    /**
     * Must be set before checked adds: at the default of 0, every checked add is refused and fires
     * the error.
     */
    var maxFilesCount = 0

    private val _showTooMuchFilesError = MutableSharedFlow<Unit>()
    /**
     * No replay or buffer, so an event emitted while nothing collects is lost.
     */
    val showTooMuchFilesError: SharedFlow<Unit> = _showTooMuchFilesError.asSharedFlow()

    fun updateQueueWithFile(file: FileToUploadModel) {
        // A position above 0 means the file is already queued, so a second pick removes it and a
        // first pick adds it.
        if (getFileQueuePosition(file) > 0) {
            _filesToUpload.value = _filesToUpload.value.toMutableList().apply {
                remove(file)
            }
        } else {
            addFileChecked(file)
        }
    }

    fun updateQueueWithFileNoChecked(file: FileToUploadModel) = addFile(file)

    /**
     * indexOf uses data class equality and gives -1 when the file is absent, so this returns 0 for
     * absent and 1 for the first file.
     */
    fun getFileQueuePosition(file: FileToUploadModel) =
        _filesToUpload.value.indexOf(file).plus(1)

    fun removeFileFromQueue(file: FileToUploadModel) {
        _filesToUpload.value = _filesToUpload.value.toMutableList().apply {
            remove(file)
        }
    }

    fun clear() {
        _filesToUpload.value = listOf()
    }

    private fun addFileChecked(file: FileToUploadModel) {
        // With maxFilesCount 3 and three files queued, 3 < 3 is false, so a fourth pick is
        // refused.
        if (_filesToUpload.value.size < maxFilesCount) {
            addFile(file)
        } else {
            coroutineScope.launch { _showTooMuchFilesError.emit(Unit) }
        }
    }

    private fun addFile(file: FileToUploadModel) {
        _filesToUpload.value = _filesToUpload.value.toMutableList().apply {
            add(file)
        }
    }

}
