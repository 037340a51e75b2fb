/*
 * Supplies the file picker's rows, switching between files found under the public Downloads
 * directory and files in a fixed folder inside the app's data directory. A boolean StateFlow picks
 * the source, and its collector in init loads and caches that source's rows before publishing them
 * through filesItems. Every publish goes through withQueuePositions, which asks
 * FilesToUploadHandler for each file's place in the upload queue, so selection state lives in the
 * handler. Clicks and outside content URIs are added to the handler's queue, while
 * unselectAllAdapterItems clears only the positions shown.
 */
package ru.minezo.realty.filechooser.ui.filechooser.files

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.domain.FilesToUploadHandler
import ru.minezo.realty.filechooser.ui.filechooser.adapter.files.FileItemModel
import ru.minezo.realty.filechooser.ui.filechooser.adapter.files.toFileToUploadModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.FileType

import unnamed.sizeKb
import unnamed.sizeMb
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class FileChooserFilesViewModel @Inject constructor(
    private val application: Application,
    private val filesToUploadHandler: FilesToUploadHandler
) : ViewModel() {

    /**
     * Starts as an empty recent list; the real rows arrive once the init collector finishes
     * loading.
     */
    private val _filesItems = MutableStateFlow<FilesAdapterItems>(
        FilesAdapterItems.RecentFiles(emptyList())
    )
    val filesItems = _filesItems.asStateFlow()

    /**
     * StateFlow skips equal values, so setting the same source twice triggers no reload.
     */
    private val _isTAFileStorage = MutableStateFlow(false)
    val isTAFileStorage: StateFlow<Boolean> = _isTAFileStorage

    /**
     * Cache reused on each switch back to TA; an empty folder leaves it empty, so the folder is
     * listed again next time.
     */
    private var taFilesAdapterItems: List<AdapterItem> = emptyList()

    private var allFilesAdapterItems: List<AdapterItem> = emptyList()

    /**
     * Kept so a second switch to recent files during a scan does not start a parallel scan.
     */
    private var recentFilesJob: Job? = null

    /**
     * A StateFlow emits its current value to a new collector, so the recent list starts loading as
     * soon as the ViewModel is built.
     */
    init {
        _isTAFileStorage
            .onEach { isTA ->
                if (isTA) {
                    setTAFilesAdapterItems()
                } else {
                    setRecentFilesAdapterItems()
                }
            }.launchIn(viewModelScope)
    }

    fun fileItemClicked(fileItemModel: FileItemModel) {
        filesToUploadHandler.updateQueueWithFile(fileItemModel.toFileToUploadModel())

        // Recomputes every shown row from the handler rather than patching only the clicked row.
        val adapterItems = withQueuePositions(_filesItems.value.adapterItems)
        _filesItems.value =
            if (isTAFileStorage.value) FilesAdapterItems.TAFiles(adapterItems) else FilesAdapterItems.RecentFiles(adapterItems)
    }

    /**
     * Reads the display name and size from the content provider; use closes the cursor whether or
     * not a row is built.
     */
    fun addFileToUploadQueue(uri: Uri) {
        application.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                // No name column or an empty cursor yields null, and nothing is queued.
                if (nameIndex < 0 || !cursor.moveToFirst()) return@use null
                val fileName = cursor.getString(nameIndex)
                val fileSize = cursor.getLong(sizeIndex)
                FileItemModel(
                    uri = uri,
                    fileName = fileName,
                    fileType = FileType.getByFileName(fileName),
                    fileSize = fileSize
                )
            }
            ?.let { filesToUploadHandler.updateQueueWithFileNoChecked(it.toFileToUploadModel()) }
    }

    fun setFileStorageRecent() {
        _isTAFileStorage.value = false
    }

    fun setFileStorageTA() {
        _isTAFileStorage.value = true
    }

    private fun setTAFilesAdapterItems() {
        // Loads synchronously on the caller's thread, unlike the recent list.
        if (taFilesAdapterItems.isEmpty()) {
            loadTAFilesAdapterItems()
        }
        _filesItems.value = FilesAdapterItems.TAFiles(withQueuePositions(taFilesAdapterItems))
    }

    private fun setRecentFilesAdapterItems() {
        // While a scan runs, a new request is dropped; the running job will publish the result.
        if (recentFilesJob?.isActive == true) return
        recentFilesJob = viewModelScope.launch(Dispatchers.Default) {
            if (allFilesAdapterItems.isEmpty()) {
                loadAllFilesAdapterItems()
            }
            withContext(Dispatchers.Main) {
                // The user may have switched to TA during the scan, so stale recent rows are not
                // published over the TA list.
                if (!_isTAFileStorage.value) {
                    _filesItems.value = FilesAdapterItems.RecentFiles(withQueuePositions(allFilesAdapterItems))
                }
            }
        }
    }

    /**
     * Every item must be a FileItemModel, or the cast throws.
     */
    private fun withQueuePositions(items: List<AdapterItem>): List<AdapterItem> =
        items.map {
            (it as FileItemModel).copy(selectedQueuePosition = filesToUploadHandler.getFileQueuePosition(it.toFileToUploadModel()))
        }

    @Suppress("DEPRECATION")
    private fun loadAllFilesAdapterItems() {
        // Recursive walk of Downloads, keeping only files, newest first by modification time.
        allFilesAdapterItems = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .walkTopDown()
            .filter { !it.isDirectory }
            .toList()
            .sortedByDescending { it.lastModified() }
            .map { file ->
                FileItemModel(
                    uri = Uri.fromFile(file),
                    fileName = file.name,
                    subtitle = getSubtitle(file),
                    fileType = FileType.getByFileName(file.name),
                    fileSize = file.length()
                )
            }
    }

    private fun loadTAFilesAdapterItems() {
        val path =
            application.applicationInfo.dataDir + File.separator + "TrendAgentFiles" + File.separator
        // Only the folder's top level is listed; a missing folder makes listFiles return null,
        // which becomes an empty list.
        taFilesAdapterItems = File(path)
            .listFiles()
            ?.map { file ->
                FileItemModel(
                    uri = Uri.fromFile(file),
                    fileName = file.name,
                    subtitle = getSubtitle(file),
                    fileType = FileType.getByFileName(file.name),
                    fileSize = file.length()
                )
            }
            .orEmpty()
    }

    /**
     * Builds "size, dd.MM.yyyy HH:mm"; a 500-byte file takes the byte pattern, a 2048-byte file
     * falls through to the kilobyte check.
     */
    private fun getSubtitle(file: File): String {
        val fileSize = when {
            file.length() < 1024 ->
                application.getString(R.string.file_size_b_pattern, file.length())

            file.length().sizeKb < 1024 ->
                application.getString(R.string.file_size_kb_pattern, file.length().sizeKb)

            else ->
                application.getString(R.string.file_size_mb_pattern, file.length().sizeMb)
        }
        val dateFormatter = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        val fileDate = dateFormatter.format(Date(file.lastModified()))
        return "$fileSize, $fileDate"
    }

    /**
     * Resets only the displayed positions and leaves the handler's queue as it is; nothing is
     * emitted when no row is selected.
     */
    fun unselectAllAdapterItems() {
        if (isAnyFileItemSelected()) {
            val adapterItems = _filesItems.value.adapterItems.map {
                (it as FileItemModel).copy(selectedQueuePosition = 0)
            }
            _filesItems.value =
                if (isTAFileStorage.value) FilesAdapterItems.TAFiles(adapterItems) else FilesAdapterItems.RecentFiles(adapterItems)
        }
    }

    /**
     * A position above 0 counts as selected.
     */
    private fun isAnyFileItemSelected(): Boolean {
        return _filesItems.value.adapterItems.any { (it as FileItemModel).selectedQueuePosition > 0 }
    }
}
