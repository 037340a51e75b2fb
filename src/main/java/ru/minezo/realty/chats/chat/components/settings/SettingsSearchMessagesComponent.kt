/*
 * Shows a tappable settings row for searching messages in the chat, with a thin divider under it;
 * tapping anywhere in the 45dp row calls the supplied callback.
 */
package ru.minezo.realty.chats.chat.components.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

/**
 * Two sibling elements are emitted, so the parent container decides their layout; in a Column the
 * divider sits below the row.
 */
@Composable
fun SettingsSearchMessagesComponent(onClick: () -> Unit) {
    // clickable comes after height, so the whole 45dp area takes taps; the Top alignment is
    // overridden by each child's CenterVertically.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(45.dp)
        .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the label all the width left after the 25dp icon, which keeps the icon
        // at the row's end.
        Text(
            text = stringResource(R.string.chat_search_at_chat),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1f),
            style = TrendAgentTextStyles.textStandard.copy(
                fontSize = 17.sp
            )
        )
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_search_at),
            contentDescription = "",
            modifier = Modifier
                .size(25.dp)
                .align(Alignment.CenterVertically)
        )
    }
    // The divider is outside the Row, so taps on it do not call onClick.
    Divider(
        color = colorResource(id = R.color.main_gray_f2),
        thickness = 1.dp
    )
}
