/*
 * Renders the chat card for a file that is still uploading: a 40dp icon, then the file name and
 * size, each kept to one line, then a round cancel button that passes the same model back to
 * onCancelClick. The icon depends on loadingState. While it is LOAD_IN_PROCESS, a spinner sits
 * over a colour chosen by file type. In any other state, FileLoadedIcon shows a remote preview if
 * previewLink is not blank, and a per-type drawable if it is. Two when mappings over FileType
 * supply that colour and that drawable.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.components.message.AsyncBlurryToAsyncScaledPreview
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FileLoadingState
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

@Composable
fun UploadingFile(fileModel: MessageListItem.MessageFileModel, onCancelClick: (MessageListItem.MessageFileModel) -> Unit) {
    // Background and border use the same 10dp rounded shape, so the fill and the 0.5dp outline
    // follow the same corners.
    Box(modifier = Modifier
        .background(colorResource(R.color.main_gray_fa), RoundedCornerShape(10.dp))
        .border(0.5.dp, colorResource(R.color.main_gray_e5), RoundedCornerShape(10.dp))
    ) {
        Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 11.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            UploadingFileIcon(fileModel)

            Spacer(modifier = Modifier.width(10.dp))

            // The fixed 122dp width bounds the text column, so a long file name is cut with an
            // ellipsis instead of pushing the cancel button out of the row.
            Column(Modifier.width(122.dp)) {
                Text(
                    text = fileModel.fileName,
                    style = TrendAgentTextStyles.textStandard,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = fileModel.localizedSize,
                    style = TrendAgentTextStyles.textStandardSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Spacer(modifier = Modifier.width(10.dp))

            // Clipping comes before clickable, so the click ripple is drawn inside the circle
            // rather than the square.
            Image(painter = painterResource(R.drawable.ic_cancel_loading_round),
                contentDescription = null, modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .clickable { onCancelClick(fileModel) })
        }
    }
}

@Composable
private fun UploadingFileIcon(model: MessageListItem.MessageFileModel) {
    // Only LOAD_IN_PROCESS shows the spinner; every other loading state falls through to
    // FileLoadedIcon.
    when(model.loadingState) {
        FileLoadingState.LOAD_IN_PROCESS -> FileProgressIcon(model)
        else -> FileLoadedIcon(fileModel = model)
    }
}

@Composable
fun FileLoadedIcon(fileModel: MessageListItem.MessageFileModel) {
    // isNotBlank treats an empty or whitespace-only link as absent, which sends the file to the
    // plain type drawable instead of a network load.
    if(fileModel.previewLink.isNotBlank()) {
        // Images use both previewLink and scaledPreviewLink through the blurry-to-scaled preview;
        // other types with a preview load previewLink alone.
        if(fileModel.type == MessageListItem.FileType.IMAGE) {
            AsyncBlurryToAsyncScaledPreview(modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(5.dp)),
                blurryPreviewLink = fileModel.previewLink,
                scaledPreviewLink = fileModel.scaledPreviewLink)
        } else {
            // The image crossfades in when it arrives and shows ic_landscape if loading fails.
            // Crop fills the whole 40dp square and trims whatever overflows.
            AsyncImage(modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(5.dp)),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(fileModel.previewLink)
                    .crossfade(true)
                    .build(),
                error = painterResource(R.drawable.ic_landscape),
                contentDescription = null,
                contentScale = ContentScale.Crop)
        }
    } else {
        FileLoadedSimpleIcon(fileModel)
    }
}

@Composable
private fun FileLoadedSimpleIcon(model: MessageListItem.MessageFileModel) {
    Image(painter = painterResource(model.type.getIconRes()),
        contentDescription = null, modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(5.dp))
    )
}

/**
 * Uses the same 40dp box with 5dp corners as the loaded icons, so the row keeps its layout when
 * the state changes. No progress value is given, so the spinner is indeterminate and shows no
 * percentage.
 */
@Composable
private fun FileProgressIcon(model: MessageListItem.MessageFileModel) {
    Box(modifier = Modifier
        .size(40.dp)
        .clip(RoundedCornerShape(5.dp))
        .background(colorResource(id = model.type.getIconFillColorRes())),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color.White, modifier = Modifier
            .size(25.dp), strokeWidth = 1.5.dp)
    }
}

/**
 * Gives the fill colour behind the upload spinner. This when is an expression with no else branch,
 * so a new FileType value will not compile until it gets a branch here.
 */
private fun MessageListItem.FileType.getIconFillColorRes() = when(this){
    MessageListItem.FileType.IMAGE -> R.color.image
    MessageListItem.FileType.DOC -> R.color.doc
    MessageListItem.FileType.PDF -> R.color.pdf
    MessageListItem.FileType.PPT -> R.color.ppt
    MessageListItem.FileType.ARCHIVE -> R.color.archive
    MessageListItem.FileType.SIG -> R.color.sig
    MessageListItem.FileType.XLS -> R.color.xls
    MessageListItem.FileType.VIDEO -> R.color.video
    MessageListItem.FileType.UNKNOWN -> R.color.unknown
}

/**
 * Gives the drawable used when there is no preview link, with UNKNOWN mapped to the generic file
 * icon. Like the colour mapping, it needs a branch for every FileType.
 */
private fun MessageListItem.FileType.getIconRes() = when(this){
    MessageListItem.FileType.IMAGE -> R.drawable.ic_file_preview_image
    MessageListItem.FileType.DOC -> R.drawable.ic_file_preview_doc
    MessageListItem.FileType.PDF -> R.drawable.ic_file_preview_pdf
    MessageListItem.FileType.PPT -> R.drawable.ic_file_preview_ppt
    MessageListItem.FileType.ARCHIVE -> R.drawable.ic_file_preview_archive
    MessageListItem.FileType.SIG -> R.drawable.ic_file_preview_sig
    MessageListItem.FileType.XLS -> R.drawable.ic_file_preview_xls
    MessageListItem.FileType.VIDEO -> R.drawable.ic_file_preview_video
    MessageListItem.FileType.UNKNOWN -> R.drawable.ic_file_preview_file
}
