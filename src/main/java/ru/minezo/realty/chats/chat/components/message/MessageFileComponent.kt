/*
 * Draws one file attachment in a chat message as a row: an icon picked from the file type, an
 * optional download-status overlay on top of it, and the file name and size beside it. A single
 * remembered download status starts at NONE and is shared by CheckFile, the row's pointer-input
 * modifier and the overlay. Any of them may write to it, and the overlay reads it, so a change
 * recomposes this row. The view model is optional and is only reached through safe calls here.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.FileType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.MessageFileModel
import ru.minezo.realty.core.R

@Composable
fun MessageFileComponent(
    ignoreDownload: Boolean = false,
    item: MessageFileModel,
    filesViewModel: IAllFiles? = null,
    onLongPress: (() -> Unit)?
) {
    // Remembered across recompositions, so the status survives redraws. Passing the same
    // MutableState object to every helper is what lets them share it.
    val state = remember { mutableStateOf(DownloadFileStatus.NONE) }
    CheckFile(file = item, fileStatus = state, files = filesViewModel)
    // The whole row, not just the icon, takes the gesture handling, which receives the file, the
    // shared status, the view model and the long-press callback.
    Row(
        modifier = Modifier.filePointerInputModifier(
            file = item,
            fileStatus = state,
            filesViewModel = filesViewModel,
            onLongPress = onLongPress
        ),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                imageVector = ImageVector.vectorResource(
                    when (item.type) {
                        FileType.IMAGE -> R.drawable.ic_files_jpg
                        FileType.DOC -> R.drawable.ic_files_doc
                        FileType.PDF -> R.drawable.ic_files_pdf
                        FileType.PPT -> R.drawable.ic_files_ppt
                        FileType.ARCHIVE -> R.drawable.ic_files_archive
                        FileType.SIG -> R.drawable.ic_files_sig
                        FileType.XLS -> R.drawable.ic_files_xls
                        FileType.VIDEO -> R.drawable.ic_files_video
                        FileType.UNKNOWN -> R.drawable.ic_files_file
                    }
                ),
                contentDescription = item.fileName,
                modifier = Modifier
                    .size(36.dp)
            )
            // Download status overlay; clicking it cancels the download
            if (!ignoreDownload) {
                // It has the same 36dp size and TopStart alignment as the icon, so it sits exactly
                // over it. Cancelling with no view model still resets the local status to NONE.
                DownloadFileStatusComponent(
                    modifier = Modifier
                        .size(36.dp)
                        .padding(horizontal = 2.dp),
                    iconSize = 20.dp,
                    status = state.value,
                    onStopFileDownloadClicked = {
                        filesViewModel?.cancelFileDownloading(item.id)
                        state.value = DownloadFileStatus.NONE
                    }
                )
            }
        }
        Column(
            modifier = Modifier.padding(start = 10.dp)
        ) {
            // Long names wrap to at most three lines, then end with an ellipsis.
            Text(
                text = item.fileName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TrendAgentTextStyles.textStandard
            )
            // The size is shown exactly as the model already formats it.
            Text(
                text = item.localizedSize,
                style = TrendAgentTextStyles.textStandard
            )
        }
    }
}
