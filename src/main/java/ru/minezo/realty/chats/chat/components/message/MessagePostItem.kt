/*
 * Shows a chat post item's post name as a small gray caption in a box, with wide side insets and a
 * little more space above than below. The caller's modifier is extended here, so its size and
 * placement settings apply before the padding.
 */
package ru.minezo.realty.chats.chat.components.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realty.chats.R

@Composable
fun MessagePostItem(
    modifier: Modifier,
    item: MessageListItem.PostItem
) {
    // The 50dp start and end insets narrow the caption area, while 7dp top and 2dp bottom place it
    // nearer the content below.
    Box(
        modifier = modifier.padding(
            start = 50.dp,
            top = 7.dp,
            end = 50.dp,
            bottom = 2.dp
        ),
        contentAlignment = Alignment.TopStart
    ){
        // The shared small text style is copied with only color and an 11sp size overridden, so
        // its other attributes carry over.
        Text(
            text = item.postName,
            style = TrendAgentTextStyles.textStandardSmall.copy(
                color = colorResource(R.color.main_gray_99),
                fontSize = 11.sp
            )
        )
    }
}
