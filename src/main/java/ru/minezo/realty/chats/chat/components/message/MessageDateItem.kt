/*
 * Draws a date separator in the chat message list: the date string from a DateItem in small gray
 * text, centred in a full-width strip padded 20dp horizontally and 7dp vertically.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

@Composable
fun MessageDateItem(
    modifier: Modifier,
    item: MessageListItem.DateItem,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 7.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The align modifier on the child takes precedence over the Box's TopStart
        // contentAlignment, so the date sits centred both horizontally and vertically.
        Text(
            text = item.date,
            modifier = Modifier.align(Alignment.Center),
            style = TrendAgentTextStyles.textStandardSmall.copy(
                color = colorResource(R.color.main_gray_99)
            )
        )
    }
}
