/*
 * Shows a full-screen overlay for one chat message, with a rounded card of action rows, a
 * read-only copy of the message below it, and a spacer under both that lifts them off the bottom.
 * Everything is driven by viewModel.popupMessage. A non-null pair opens the overlay. Its second
 * element supplies the message and decides which rows appear, and its first element feeds the
 * spacer height. Most rows close the overlay by setting the state back to null before calling into
 * IPopupMessage, while filesViewModel is only handed on to the message renderers.
 */
package ru.minezo.realty.chats.chat.components.messagePopup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.components.message.MessageItem
import ru.minezo.realty.chats.chat.components.message.MessageMyItem
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.chats.chat.domain.usecases.IPopupMessage
import ru.minezo.realty.composeds.modifiers.backgroundIfOldAndroid
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

@Composable
fun MessagePopupDialog(
    viewModel: IPopupMessage,
    filesViewModel: IAllFiles,
) {
    // Read during composition because the copy row's click lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // The overlay shows exactly while popupMessage is non-null, fading in from 30% alpha.
    AnimatedVisibility(
        visible = viewModel.popupMessage.value != null,
        enter = fadeIn(
            initialAlpha = 0.3f,
        ),
        exit = fadeOut(),
    ) {
        // popupMessage is read again here, and when it is null the message is null, so the Box
        // below is not composed.
        val localViewModel = viewModel.popupMessage.value
        val message = localViewModel?.second
        if (message != null)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // Tapping the backdrop dismisses the popup by clearing the shared state.
                        viewModel.popupMessage.value = null
                    }
                    .backgroundIfOldAndroid(viewModel.popupMessage.value != null),
                contentAlignment = Alignment.Center,
            ) {
                // Anchored to the bottom, this stacks the card, a 10dp gap, the message and the
                // spacer from top to bottom, so the spacer's height sets how high the rest sits.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                ) {
                    // A 250dp-wide white card with a 20dp rounded shadow, centred horizontally,
                    // that holds the action rows.
                    Box(
                        modifier = Modifier
                            .shadow(
                                elevation = 10.dp,
                                shape = RoundedCornerShape(20.dp),
                            )
                            .background(
                                color = colorResource(id = R.color.main_white),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .width(250.dp)
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Column {
                            // Each row's fourth argument is true exactly when a later row among
                            // edit, reply, pin or delete will be shown. For example, with only
                            // copy and delete available, copy passes true and delete passes false.
                            if (message.hasCopyButton) {
                                MessagePopupLineComponent(
                                    Modifier
                                        .clickable {
                                            // The popup is cleared first, then the message's
                                            // copyText is placed on the system clipboard as plain
                                            // text labelled "text".
                                            viewModel.popupMessage.value = null
                                            val clipboard =
                                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            val clip = ClipData.newPlainText("text", message.copyText)
                                            clipboard.setPrimaryClip(clip)
                                        },
                                    R.string.chat_copy_text,
                                    R.drawable.ic_chat_copy,
                                    message.editButton != null || message.replyButton != null
                                            || message.hasPinButton || message.hasDeleteButton,
                                    R.color.main_black,
                                )
                            }
                            if (message.editButton != null) {
                                MessagePopupLineComponent(
                                    Modifier
                                        .clickable {
                                            // Unlike the other rows, this one does not clear
                                            // popupMessage, so the overlay stays open unless
                                            // setEditMessage changes that state.
                                            viewModel.setEditMessage(message.editButton)
                                        },
                                    R.string.chat_edit,
                                    R.drawable.ic_chat_edit,
                                    message.replyButton != null || message.hasPinButton || message.hasDeleteButton,
                                    R.color.main_black,
                                )
                            }
                            if (message.replyButton != null) {
                                MessagePopupLineComponent(
                                    Modifier
                                        .clickable {
                                            viewModel.popupMessage.value = null
                                            // The reply target is handed over through
                                            // messageReplyEditState after the popup closes.
                                            viewModel.messageReplyEditState.value = message.replyButton
                                        },
                                    R.string.chat_reply,
                                    R.drawable.ic_chat_reply,
                                    message.hasPinButton || message.hasDeleteButton,
                                    R.color.main_black,
                                )
                            }
                            if (message.hasPinButton) {
                                MessagePopupLineComponent(
                                    Modifier
                                        .clickable {
                                            viewModel.popupMessage.value = null
                                            // The inverse of the current pin state is sent, so a
                                            // pinned message is unpinned and vice versa. The row
                                            // label is chosen by the same flag.
                                            viewModel.pinUnpinMessage(message.messageId, !message.isPinned)
                                        },
                                    if (message.isPinned) R.string.chat_unpin else R.string.chat_pin,
                                    R.drawable.ic_pin_button,
                                    message.hasDeleteButton,
                                    R.color.main_black,
                                )
                            }
                            // Composed unconditionally between pin and delete, receiving only the
                            // view model.
                            MessagePopupAppeal(viewModel = viewModel,)
                            // Delete is always the last row, so it passes false for the
                            // following-rows flag and is drawn in red.
                            if (message.hasDeleteButton)
                                MessagePopupLineComponent(
                                    Modifier
                                        .clickable {
                                            viewModel.popupMessage.value = null
                                            viewModel.deleteMessage(message.messageId)
                                        },
                                    R.string.chat_delete,
                                    R.drawable.ic_chat_delete,
                                    false,
                                    R.color.main_red,
                                )
                        }
                    }
                    // A transparent divider used purely as a 10dp gap between the card and the
                    // message.
                    Divider(
                        color = Color.Transparent,
                        thickness = 10.dp,
                    )
                    // The message is drawn again with the normal renderers, and item types other
                    // than these two render nothing.
                    when (val item = message.iMessage) {
                        is MessageListItem.MessageItem -> {
                            MessageItem(
                                Modifier,
                                true,
                                item,
                                false,
                                filesViewModel
                            )
                        }

                        is MessageListItem.MyMessageItem -> {
                            MessageMyItem(
                                Modifier,
                                true,
                                item,
                                false,
                                filesViewModel
                            )
                        }
                        else -> {}
                    }
                    // The height is popupMessage.first plus bottomHeight, treated as pixels and
                    // converted with the current density. For example, 600 + 150 = 750px becomes
                    // 300dp at density 2.5. weight(1f, false) caps it at the space the card and
                    // message leave, so it shrinks instead of pushing them off screen.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                with(LocalDensity.current) {
                                    ((viewModel.popupMessage.value?.first ?: 0) + viewModel.bottomHeight)
                                        .toDp()
                                }
                            )
                            .weight(1f, false)
                    )
                }
            }
    }
}
