/*
 * Renders one row of a chat's file list: an icon for the file type, the name, size and date, and a
 * download status indicator, followed by a divider. On first composition it checks whether the
 * file is already stored locally through FileDownloader, or is flagged as downloading in the
 * IAllFiles view model, and sets the status to match. A click opens a stored file. Otherwise it
 * flags the download in the view model, starts FileDownloader, and updates the status from the
 * complete and exception callbacks. Below API 33 the storage permission must be granted first. The
 * status is local Compose state, while the view model holds the downloading flag that the startup
 * check reads back.
 */
package ru.minezo.realty.chats.chat.components.settings.files

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.components.message.DownloadFileStatus
import ru.minezo.realty.chats.chat.components.message.DownloadFilesFullComponent
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realty.downloadmanager.old.FileDownloader
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FileComponent(item: MessageListItem.MessageFileModel, filesViewModel: IAllFiles) {

    val context = LocalContext.current
    // Below Q the write permission is requested, and from Q on the read permission. From API 33
    // the click handler does not consult this state at all.
    val storagePermissionState = rememberPermissionState(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    )

    // Resets to NONE each time the row enters composition, for example after scrolling away and
    // back, so it is restored by the effect below rather than remembered across entries.
    var fileStatus: DownloadFileStatus by remember { mutableStateOf(DownloadFileStatus.NONE) }

    // Keyed on Unit, so it runs once per entry into composition and not when item changes. A local
    // file takes precedence over the view model's downloading flag. If neither applies, the status
    // stays NONE.
    LaunchedEffect(Unit) {
        val existsInMemory = FileDownloader.checkFile(context, item.id, item.fileName, item.size)
        if (existsInMemory != null) {
            fileStatus = DownloadFileStatus.COMPLETE
        } else {
            if (filesViewModel.isFileDownload(item.id)) {
                fileStatus = DownloadFileStatus.DOWNLOADING
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                // From API 33 the legacy storage grant is not used. Below that, without permission
                // a click only asks for it; the user has to click again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || storagePermissionState.status.isGranted) {
                    // Checked again on click because the file may have been saved since the effect
                    // ran. A non-null result is passed straight to startActivity to open it.
                    val existsFile = FileDownloader.checkFile(context, item.id, item.fileName, item.size)
                    if (existsFile != null) {
                        context.startActivity(existsFile)
                    } else {
                        // Flagging the download before starting it lets a row that re-enters
                        // composition mid-download show DOWNLOADING through isFileDownload.
                        filesViewModel.startDownloadFile(item.id)
                        fileStatus = DownloadFileStatus.DOWNLOADING
                        // Both callbacks clear the view model flag. Only success sets COMPLETE,
                        // and a failure returns the status to NONE so that the next click starts a
                        // fresh download.
                        FileDownloader.downloadFile(
                            context,
                            item.link,
                            item.id,
                            item.fileName,
                            complete = {
                                filesViewModel.fileDownloadComplete(item.id)
                                fileStatus = DownloadFileStatus.COMPLETE
                            },
                            exception = {
                                filesViewModel.fileDownloadComplete(item.id)
                                fileStatus = DownloadFileStatus.NONE
                            }
                        )
                    }
                } else {
                    storagePermissionState.launchPermissionRequest()
                }
            }) {

        Row(
            modifier = Modifier.padding(
                horizontal = 20.dp,
                vertical = 15.dp
            )
        ) {

            // Maps each FileType to its icon: images share the jpg icon, and UNKNOWN falls back to
            // the generic file icon.
            val image = when (item.type) {
                MessageListItem.FileType.IMAGE -> {
                    R.drawable.ic_files_jpg
                }
                MessageListItem.FileType.DOC -> {
                    R.drawable.ic_files_doc
                }
                MessageListItem.FileType.PDF -> {
                    R.drawable.ic_files_pdf
                }
                MessageListItem.FileType.PPT -> {
                    R.drawable.ic_files_ppt
                }
                MessageListItem.FileType.ARCHIVE -> {
                    R.drawable.ic_files_archive
                }
                MessageListItem.FileType.SIG -> {
                    R.drawable.ic_files_sig
                }
                MessageListItem.FileType.XLS -> {
                    R.drawable.ic_files_xls
                }
                MessageListItem.FileType.VIDEO -> {
                    R.drawable.ic_files_video
                }
                MessageListItem.FileType.UNKNOWN -> {
                    R.drawable.ic_files_file
                }
            }
            Image(
                imageVector = ImageVector.vectorResource(id = image),
                contentDescription = item.fileName,
                modifier = Modifier
                    .width(36.dp)
                    .height(36.dp)
            )

            // weight(1f) gives the text column only the width left between the icon and the status
            // indicator. A long name is then ellipsized on its single line instead of pushing the
            // indicator out of the row.
            Column(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    item.fileName,
                    modifier = Modifier.padding(bottom = 5.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TrendAgentTextStyles.textStandard
                )

                Text(
                    item.localizedSize + ", " + item.fileDate,
                    style = TrendAgentTextStyles.textStandard
                )
            }

            // Reads fileStatus, so it recomposes whenever the effect or a download callback
            // changes the status.
            DownloadFilesFullComponent(fileStatus)
        }

        // Sits inside the clickable column, so the divider's padding area also opens or downloads
        // the file when clicked.
        Divider(
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(id = R.color.main_gray_f2)
        )

    }


}
