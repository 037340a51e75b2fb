/*
 * Draws the round badge for a chat message's icon type. The when maps each MessageIcon value to a
 * vector drawable. The Box then paints a 36 dp circle in main_primary with a light white gradient
 * over it, and centers that drawable tinted main_white.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.minezo.realty.chats.R
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

@Composable
fun MessageIconComponent(messageIcon: MessageListItem.MessageIcon) {
    // Each value is matched with no else branch, so a new MessageIcon value must get a drawable
    // here before this compiles; SYSTEM and NONE reuse the DEALING drawable.
    val systemMessageIcon = when (messageIcon) {
        MessageListItem.MessageIcon.DEALING -> R.drawable.ic_chat_system_dealing
        MessageListItem.MessageIcon.FIXATION -> R.drawable.ic_chat_system_fixation
        MessageListItem.MessageIcon.CALL_USER -> R.drawable.ic_private_call
        MessageListItem.MessageIcon.SYSTEM -> R.drawable.ic_chat_system_dealing
        MessageListItem.MessageIcon.CLIENT_INCOME -> R.drawable.ic_chat_client_income
        MessageListItem.MessageIcon.QUESTIONNAIRE_EDIT -> R.drawable.ic_chat_questionnaire_edit
        MessageListItem.MessageIcon.VIDEO_CALL -> R.drawable.ic_meeting_call
        MessageListItem.MessageIcon.NONE -> R.drawable.ic_chat_system_dealing
    }
    // Padding comes before size, so the 10 dp end gap lies outside the 36 dp circle. The second
    // background draws over the first. Its alpha runs from 0x00 on the left to 0x33 (51 of 255,
    // about 20%) on the right, so the right side looks lighter.
    Box(
        modifier = Modifier
            .padding(end = 10.dp)
            .size(36.dp)
            .background(
                color = colorResource(R.color.main_primary),
                shape = CircleShape
            )
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFF, 0xFF, 0xFF, 0x00),
                        Color(0xFF, 0xFF, 0xFF, 0x33)
                    )
                ),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            imageVector = ImageVector.vectorResource(systemMessageIcon),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(R.color.main_white))
        )
    }
}
