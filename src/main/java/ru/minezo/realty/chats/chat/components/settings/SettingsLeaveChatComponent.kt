/*
 * Draws a full-width, 45 dp settings row for leaving the chat, with a red label on the left, an
 * exit icon on the right and a thin gray divider after it. A tap anywhere on the row goes straight
 * to the caller's onClick, and the row keeps no state of its own.
 */
package ru.minezo.realty.chats.chat.components.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun SettingsLeaveChatComponent(isDealing: Boolean, onClick: () -> Unit) {

    Row(
        Modifier
            .fillMaxWidth()
            .height(45.dp)
            .clickable {
                // The whole row is the tap target, so taps on the label, the icon or empty space
                // all reach the same callback.
                onClick.invoke()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1F) gives the label all width the icon leaves, which pushes the 20 dp icon to the
        // right edge; each child's CenterVertically overrides the Row's Top alignment.
        Text(
            stringResource(R.string.chat_chat_exit), style = TrendAgentTextStyles.textStandard.copy(
                color = colorResource(id = R.color.main_red)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1F),
        )

        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_exit),
            contentDescription = "",
            Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
        )
    }
    // The divider is emitted after the Row, not inside it, so the caller's layout places it, for
    // example below the row in a Column.
    Divider(color = colorResource(id = R.color.main_gray_f2), thickness = 1.dp)
}
