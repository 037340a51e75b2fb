/*
 * Draws one of the user's own chat messages as a right-aligned bubble, stacking an optional reply
 * preview, attached files and the text (with an optional leading icon), and laying the delivery
 * status over the bubble's bottom-end corner. A color held in remembered state is animated once
 * when the item first composes. The row behind the bubble shows that color only while the item is
 * flagged as highlighted, so a highlighted message flashes and then fades. When shown from a pin,
 * an extra icon sits to the right of the bubble.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

@Composable
fun MessageMyItem(
    modifier: Modifier,
    popupShadow: Boolean,
    item: MessageListItem.MyMessageItem,
    fromPin: Boolean,
    filesViewModel: IAllFiles,
    onLongPress: (() -> Unit)? = null,
    onReplyMessageClick: ((String) -> Unit)? = null
) {
    val highlightColor = colorResource(id = ru.minezo.realty.chats.R.color.chat_highlight)
    // remember keeps one Animatable across recompositions, so the flash is not restarted each time
    // the item redraws.
    val animatableColor = remember { Animatable(initialValue = highlightColor) }
    // The first message of a group gets a sharp top-end corner (isFirstAtGroup true gives 0.dp),
    // while later messages in the group stay fully rounded at 20.dp.
    val topEnd = if (item.isFirstAtGroup) 0.dp else 20.dp
    val myShape = RoundedCornerShape(
        topStart = 20.dp, topEnd = topEnd,
        bottomEnd = 20.dp, bottomStart = 20.dp
    )

    // Keyed on Unit, so this runs once per entry into composition. The first call animates from
    // the highlight color to itself, which holds it for about one second. The second call fades it
    // to transparent over another second.
    LaunchedEffect(Unit) {
        animatableColor.animateTo(
            targetValue = highlightColor,
            animationSpec = tween(durationMillis = 1000)
        )
        animatableColor.animateTo(
            targetValue = Color.Transparent,
            animationSpec = tween(durationMillis = 1000)
        )
    }

    // The animated color is read here only when isHighlighted is set, and the effect runs either
    // way.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = if (item.isFirstAtGroup) 7.dp else 0.dp)
            .background(
                if (item.isHighlighted) animatableColor.value
                else Color.Transparent
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The 70.dp start padding keeps the bubble off the left edge. weight with fill = false
        // lets the bubble shrink to its content while leaving room for the pin icon.
        Box(
            modifier = Modifier
                .padding(start = 70.dp, top = 0.dp, end = 20.dp, bottom = 2.dp)
                .then(
                    if (popupShadow) Modifier
                        .shadow(10.dp, RoundedCornerShape(20.dp))
                    else Modifier
                )
                .background(Color.White, myShape)
                .background(colorResource(id = ru.minezo.realty.chats.R.color.chat_message_my), myShape)
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 8.dp)
                .weight(weight = 1f, fill = false),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                item.replyMessage?.let { replyMessage ->
                    MessageReplyComponent(
                        item = replyMessage,
                        onLongPress = onLongPress,
                        onReplyMessageClick = onReplyMessageClick
                    )
                }

                if (item.filesWrapper.isNotEmpty()) {
                    MessageFiles(item.filesWrapper, filesViewModel, onLongPress)
                }

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (item.messageIcon != MessageListItem.MessageIcon.NONE) {
                        MessageIconComponent(item.messageIcon)
                    }

                    // A null text is passed as an empty string, and isInterlocutor = false marks
                    // this as the user's own message.
                    EmojiTextViewComponent(
                        text = item.textMessage ?: "",
                        data = item.messageData,
                        isEdited = item.isEdited,
                        isPinned = item.isPinned,
                        isInterlocutor = false,
                        onLongPress = onLongPress
                    )
                }
            }

            // Aligned inside the Box rather than placed in the Column, so it overlays the
            // bottom-end corner whatever the text length.
            MessageDeliveryComponent(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                isPinned = item.isPinned,
                isEdited = item.isEdited,
                time = item.messageTime,
                deliveryStatus = item.deliveryStatus
            )
        }

        // Icon to jump to the pinned message
        if (fromPin) {
            // Aligned to the bottom of the Row, so it lines up with the bubble's last line.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_pin_go_to),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 5.dp, end = 10.dp, bottom = 2.dp)
                    .size(30.dp)
                    .align(Alignment.Bottom)
            )
        }
    }
}
