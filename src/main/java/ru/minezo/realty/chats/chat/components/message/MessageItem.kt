/*
 * Draws one chat message row in Compose. It has a fixed avatar slot, a rounded grey bubble and an
 * optional pin-navigation icon. The bubble stacks an optional reply preview, any attached files
 * and the text line, and a time/edit/pin footer is overlaid at its bottom-right corner. Press,
 * long-press, avatar and reply callbacks are passed down to the child components rather than
 * handled here. A highlighted item's background flashes a highlight colour and then fades out,
 * driven by one animation started when the row enters composition.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.composeds.components.Avatar
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

@Composable
fun MessageItem(
    modifier: Modifier,
    popupShadow: Boolean,
    item: MessageListItem.MessageItem,
    fromPin: Boolean = false,
    filesViewModel: IAllFiles,
    onAvatarClick: (String) -> Unit = {},
    onPress: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null,
    onReplyMessageClick: ((String) -> Unit)? = null
) {
    val highlightColor = colorResource(R.color.chat_highlight)
    // The Animatable starts at the highlight colour, and remember keeps it across recompositions,
    // so later recompositions neither reset nor restart the fade.
    val animatedBackground = remember { Animatable(highlightColor) }

    // Show the highlight colour, then fade it out to transparent
    LaunchedEffect(Unit) {
        // This effect runs once per entry into composition, even for items that are not
        // highlighted. The first call animates from the highlight colour to itself, so it holds
        // the colour for 1000 ms before the 1000 ms fade, about 2 s in all.
        animatedBackground.animateTo(highlightColor, tween(1000))
        animatedBackground.animateTo(Color.Transparent, tween(1000))
    }

    // The animated colour is read only when isHighlighted is set. Any other item stays transparent
    // even though its animation still runs.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (item.isHighlighted) animatedBackground.value else Color.Transparent
            )
    ) {
        // The 70.dp end padding stops the bubble from stretching to the row's right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = 70.dp
                )
        ) {
            // The 50×30 dp slot is kept even when no avatar is drawn, so every bubble in a group
            // starts at the same horizontal offset.
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .padding(horizontal = 10.dp)
            ) {
                if (item.isFirstAtGroup) {
                    Avatar(
                        item.authorAvatarColor,
                        item.authorSymbols,
                        item.authorPhoto,
                        item.authorIsOnline,
                        true
                    ) {
                        // The click reports the message author's id, not anything from the message
                        // itself.
                        onAvatarClick(item.authorId)
                    }
                }
            }
            // The shadow is applied before the background, so it is drawn beneath the bubble. The
            // top-start corner is square only on the first message of a group, where the avatar
            // sits. weight(1f, fill = false) lets the bubble wrap short content while leaving room
            // for the pin icon when the content is long.
            Box(
                modifier = Modifier
                    .padding(bottom = 2.dp)
                    .then(
                        if (popupShadow) {
                            Modifier
                                .shadow(
                                    elevation = 10.dp,
                                    shape = RoundedCornerShape(20.dp)
                                )

                        } else Modifier
                    )
                    .background(
                        colorResource(R.color.main_gray_f2),
                        RoundedCornerShape(
                            topStart = if (item.isFirstAtGroup) 0.dp else 20.dp,
                            topEnd = 20.dp,
                            bottomEnd = 20.dp,
                            bottomStart = 20.dp
                        )
                    )
                    .padding(start = 10.dp, top = 6.dp, end = 10.dp, bottom = 8.dp)
                    .weight(1f, fill = false)
            ) {
                Column {
                    item.replyMessage?.let {
                        MessageReplyComponent(
                            it,
                            onLongPress,
                            onReplyMessageClick
                        )
                    }
                    if (item.filesWrapper.isNotEmpty()) {
                        // Files are passed the same long-press handler, so a long press on an
                        // attachment acts like one on the text.
                        MessageFiles(item.filesWrapper, filesViewModel, onLongPress)
                    }
                    Row {
                        if (item.messageIcon != MessageListItem.MessageIcon.NONE) {
                            MessageIconComponent(item.messageIcon)
                        }
                        // A missing text is shown as an empty string, so the edited and pinned
                        // marks still render.
                        EmojiTextViewComponent(
                            item.textMessage ?: "",
                            item.messageData,
                            item.isEdited,
                            item.isPinned,
                            true,
                            onPress,
                            onLongPress
                        )
                    }
                }
                // The footer overlays the column's bottom-end corner. It always receives
                // MessageDeliveryStatus.EMPTY instead of a status taken from the item.
                MessageDeliveryComponent(
                    Modifier.align(Alignment.BottomEnd),
                    item.isPinned,
                    item.isEdited,
                    item.messageTime,
                    MessageDeliveryStatus.EMPTY
                )
            }
            if (fromPin) {
                // The icon is bottom-aligned so it lines up with the bubble's lower edge, and it
                // is shown only when the row is built with fromPin.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_pin_go_to),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 5.dp, bottom = 2.dp)
                        .size(30.dp)
                        .align(Alignment.Bottom)
                )
            }
        }
    }
}
