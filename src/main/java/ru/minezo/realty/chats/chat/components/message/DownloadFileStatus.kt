/*
 * Draws the download-state overlay for a chat file attachment in two forms: a compact overlay laid
 * over a preview, and a standalone 36dp icon slot. Both composables branch on a DownloadFileStatus
 * that the caller passes in. They hold no state and start no download themselves. Only the compact
 * form reacts to taps, and only while downloading, when it calls the stop callback. COMPLETE draws
 * nothing in either form.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R

/**
 * Each state maps to one visual, and the caller owns every transition between states.
 */
enum class DownloadFileStatus {
    NONE,
    DOWNLOADING,
    COMPLETE
}

@Composable
fun DownloadFileStatusComponent(
    modifier: Modifier,
    iconSize: Dp,
    status: DownloadFileStatus,
    onStopFileDownloadClicked: () -> Unit
) {
    // In NONE and DOWNLOADING the overlay image fills the caller's modifier, so that modifier sets
    // the covered area while iconSize sets only the centred glyph or spinner.
    when (status) {
        DownloadFileStatus.NONE -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_file_overlay),
                    contentDescription = null
                )
                Image(
                    modifier = Modifier.size(iconSize),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_download),
                    contentDescription = null
                )
            }
        }
        // Only this branch adds clickable, so a tap can stop a running download but does nothing
        // in NONE or COMPLETE.
        DownloadFileStatus.DOWNLOADING -> {
            Box(
                modifier = modifier.clickable(onClick = onStopFileDownloadClicked),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_file_overlay),
                    contentDescription = null
                )
                // Box children paint in order, so the white cross sits under the spinner ring
                // drawn next, both centred on the overlay.
                Icon(
                    modifier = Modifier.padding(6.dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_cros_small),
                    contentDescription = null,
                    tint = Color.White
                )
                CircularProgressIndicator(
                    modifier = Modifier.size(iconSize),
                    strokeWidth = 2.dp,
                    color = colorResource(id = R.color.main_white)
                )
            }
        }
        // Nothing is emitted here, so the caller's content under this component shows uncovered
        // once the file is downloaded.
        DownloadFileStatus.COMPLETE -> Unit
        else -> Unit
    }
}

/**
 * This variant ignores any caller modifier and fixes its own slot. It takes a 10dp start inset, a
 * 36dp square, then 2dp horizontal padding inside, which leaves 32dp by 36dp for the 20dp icon or
 * spinner to centre in.
 */
@Composable
fun DownloadFilesFullComponent(status: DownloadFileStatus) {
    when (status) {
        DownloadFileStatus.NONE -> {
            Box(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(36.dp)
                    .padding(horizontal = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // This icon is tinted black, unlike the compact form's untinted drawables, and it
                // has no click handling of its own.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_download),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.main_black))
                )
            }
        }
        DownloadFileStatus.DOWNLOADING -> {
            Box(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(36.dp)
                    .padding(horizontal = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    color = colorResource(id = R.color.main_black)
                )
            }
        }
        // COMPLETE emits no Box at all, so the 36dp slot disappears instead of staying empty.
        DownloadFileStatus.COMPLETE -> Unit
        else -> Unit
    }
}
