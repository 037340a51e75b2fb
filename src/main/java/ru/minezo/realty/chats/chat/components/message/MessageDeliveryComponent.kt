/*
 * Lays out the metadata strip shown with a chat message, left to right: an optional pin icon, an
 * optional localized "edited" label, the send time and a delivery-status icon. Every element
 * except the status icon carries 5dp end padding to space it from the next, and the caller's
 * modifier is applied to the enclosing Row.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.model.MessageDeliveryStatus

@Composable
fun MessageDeliveryComponent(
    modifier: Modifier,
    isPinned: Boolean,
    isEdited: Boolean,
    time: String,
    deliveryStatus: MessageDeliveryStatus,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pin icon appears only for pinned messages; its 16dp size matches the fixed 16dp
        // height given to the time text.
        if (isPinned) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_message_pin),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(16.dp)
            )
        }
        if (isEdited) {
            // Both texts are aligned to the Row's bottom edge, overriding its CenterVertically
            // default, while the icons stay vertically centred.
            Text(
                text = stringResource(R.string.chat_edited),
                modifier = Modifier
                    .padding(end = 5.dp)
                    .align(Alignment.Bottom),
                style = TrendAgentTextStyles.textStandardSmall.copy(
                    color = colorResource(R.color.main_gray_99)
                )
            )
        }
        Text(
            text = time,
            modifier =
                Modifier
                    .padding(end = 5.dp)
                    .height(16.dp)
                    .align(Alignment.Bottom),
            style = TrendAgentTextStyles.textStandardSmall.copy(
                color = colorResource(R.color.main_gray_99)
            )
        )
        // EMPTY means no status icon at all; every other status picks an icon, e.g. SENDING and
        // ERROR both show ic_message_sending, SENT and DELIVERED show ic_message_delivered, READ
        // shows ic_chat_readed.
        if (deliveryStatus != MessageDeliveryStatus.EMPTY) {
            val iconRes = when (deliveryStatus) {
                // This branch cannot run behind the EMPTY check above, but a when used as a value
                // over an enum must cover every constant to compile.
                MessageDeliveryStatus.EMPTY -> R.drawable.ic_message_delivered
                MessageDeliveryStatus.ERROR -> R.drawable.ic_message_sending
                MessageDeliveryStatus.SENDING -> R.drawable.ic_message_sending
                MessageDeliveryStatus.SENT -> R.drawable.ic_message_delivered
                MessageDeliveryStatus.DELIVERED -> R.drawable.ic_message_delivered
                MessageDeliveryStatus.READ -> R.drawable.ic_chat_readed
            }
            Image(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
