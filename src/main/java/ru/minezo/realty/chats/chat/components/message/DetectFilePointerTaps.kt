/*
 * Wires tap gestures on a file message: a long press forwards to the optional onLongPress
 * callback, and a tap goes to FilePointerTapListener, which opens or downloads the file and writes
 * its progress into the shared fileStatus state.
 */
package ru.minezo.realty.chats.chat.components.message

import android.content.Context

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import com.google.accompanist.permissions.PermissionState

import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun PointerInputScope.detectFilePointerTaps(
    onLongPress: (() -> Unit)?,
    storagePermissionState: PermissionState,
    context: Context,
    file: MessageListItem.MessageFileModel,
    filesViewModel: IAllFiles?,
    fileStatus: MutableState<DownloadFileStatus>,
) {
    // detectTapGestures keeps waiting for gestures until the pointer input scope is cancelled, so
    // this suspend call does not return while the element is shown.
    detectTapGestures(
        onLongPress = FilePointerLongPressListener(
            onLongPress = onLongPress,
        ),
        onTap = FilePointerTapListener(
            storagePermissionState = storagePermissionState,
            context = context,
            file = file,
            scope = this,
            filesViewModel = filesViewModel,
            fileStatus = fileStatus,
        ),
    )
}
