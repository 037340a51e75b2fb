/*
 * Builds the chat input bar: an optional reply/edit banner, a strip previewing attached uploads,
 * and a row with attach, optional call, text field and send buttons. Attached files, draft text
 * and chat details are read from ChatViewModel. The typed text itself lives in the passed
 * EmojiEditText, which the send action reads and then clears. The bar reports its own measured
 * height back to the view model, and a private helper decides whether sending is enabled.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.vanniktech.emoji.EmojiEditText
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.chats.chat.domain.usecases.IEmojiKeyboard
import ru.minezo.realty.chats.chat.domain.usecases.IFileChooser
import ru.minezo.realty.chats.chat.domain.usecases.IPopupMessage
import ru.minezo.realty.core.R
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FileLoadingState

@Composable
internal fun ChatBottomBar(
    viewModel: ChatViewModel,
    fileChooserViewModel: IFileChooser,
    emojiKeyboard: IEmojiKeyboard,
    emojiEditText: EmojiEditText,
    onCallUserClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(1.dp)
            .background(colorResource(R.color.main_white))
            .padding(vertical = 8.dp)
            .onGloballyPositioned {
                // Stores the column's measured height in pixels on the view model each time layout
                // positions it, including after the banner or preview strip appears or disappears.
                viewModel.bottomHeight = it.size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MessageReplyEditComponent(
            modifier = Modifier.padding(horizontal = 10.dp),
            viewModel = viewModel as IPopupMessage,
            onCancelClick = {
                viewModel.cancelReplyEdit()
            },
        )

        // The preview strip is composed only while at least one file is attached, so an empty list
        // adds no divider or spacing.
        if (viewModel.attachedFiles.value.isNotEmpty()) {
            UploadingFilesPreviewZone(viewModel)
        }

        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            AttachFileButton(viewModel = fileChooserViewModel)

            // Both conditions must hold, so typing any non-blank draft text hides the call button.
            if (viewModel.chatBaseDetailState.value.canCallUser && viewModel.chatDraftText.value.isNullOrBlank()) {
                CallUserButton(onClick = { onCallUserClick() })
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false,
            ) {
                MessageEditText(
                    emojiKeyboard = emojiKeyboard,
                    emojiEditText = emojiEditText,
                )
            }

            // The text is read from the EmojiEditText before it is cleared; reversing these two
            // steps would send the cleared contents instead of the typed message.
            SendMessageButton(
                isEnabled = isSendMessageButtonVisible(viewModel),
                onClick = {
                    viewModel.sendMessage(emojiEditText.text?.toString())
                    emojiEditText.setText("")
                }
            )
        }
    }
}

@Composable
fun UploadingFilesPreviewZone(viewModel: ChatViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(
            color = colorResource(R.color.main_gray_e5)
        )
        Spacer(modifier = Modifier.height(10.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // This empty item has no width of its own, but spacedBy inserts 5 dp after it, which
            // produces the leading gap.
            item {} // отступ в 5 dp

            items(
                items = viewModel.attachedFiles.value,
                key = { file ->
                    file.tempId?.takeIf(String::isNotBlank) ?: file.id
                }
            ) { file ->
                UploadingFile(
                    fileModel = file,
                    onCancelClick = { viewModel.stopFileUpload(file) }
                )
            }

            // Mirrors the leading empty item, so spacedBy adds a 5 dp gap after the last file.
            item {} // отступ в 5 dp
        }
        Spacer(modifier = Modifier.height(10.dp))
    }

}

/**
 * Attachments take precedence over text: with files attached, the result depends only on their
 * upload states. For example, two files with one still loading give false even if text is typed.
 * With no files, the result is true only for non-blank draft text.
 */
private fun isSendMessageButtonVisible(viewModel: ChatViewModel): Boolean {
    val hasDraftMessageText = !viewModel.chatDraftText.value.isNullOrBlank()

    if (viewModel.attachedFiles.value.isNotEmpty()) {
        // all returns true only when every attached file has reached LOAD_SUCCESS.
        return viewModel.attachedFiles.value.all { it.loadingState == FileLoadingState.LOAD_SUCCESS }
    } else {
        return hasDraftMessageText
    }
}
