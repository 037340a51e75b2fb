/*
 * Handles a tap on a file message. When storage access is available, it passes the file's id, name
 * and size to FileDownloader.checkFile and asks for an Intent. A non-null Intent is launched; null
 * starts a download instead. On the download path, the optional view model first marks the file as
 * started and fileStatus becomes DOWNLOADING. FileDownloader then gets a success listener and a
 * failure listener. Both end the download in the view model, and they set fileStatus to COMPLETE
 * or NONE.
 */
package ru.minezo.realty.chats.chat.components.message

import android.content.Context
import android.os.Build

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.downloadmanager.old.FileDownloader
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@OptIn(ExperimentalPermissionsApi::class)
internal class FilePointerTapListener(
    private val storagePermissionState: PermissionState,
    private val context: Context,
    private val file: MessageListItem.MessageFileModel,
    private val scope: PointerInputScope,
    private val filesViewModel: IAllFiles?,
    private val fileStatus: MutableState<DownloadFileStatus>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // From API 33 the legacy storage grant is not used. Below that, without storage permission
        // the tap only asks for it, so the user must tap again once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || storagePermissionState.status.isGranted) {
            // Open the file if it is already on the device, otherwise start downloading it
            FileDownloader.checkFile(
                context,
                file.id,
                file.fileName,
                file.size
            )?.let {
                // Opening the file this way leaves fileStatus and the view model untouched.
                context.startActivity(it)
            } ?: run {
                filesViewModel?.startDownloadFile(file.id)
                // DOWNLOADING is set before downloadFile runs, so a listener that finishes early
                // is not overwritten back to DOWNLOADING.
                fileStatus.value = DownloadFileStatus.DOWNLOADING
                FileDownloader.downloadFile(
                    context,
                    file.link,
                    file.id,
                    file.fileName,
                    FileDownloadSuccessListener(
                        files = filesViewModel,
                        file = file,
                        fileStatus = fileStatus,
                    ),
                    FileDownloadFailureListener(
                        files = filesViewModel,
                        file = file,
                        fileStatus = fileStatus,
                    )
                )
            }
        } else {
            storagePermissionState.launchPermissionRequest()
        }
    }
}
