/*
 * Draws one tappable settings row with an invite label and a person icon, then a thin divider. It
 * holds no state and only forwards taps to the caller's onClick.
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
fun SettingsInviteChatComponent(
    onClick: () -> Unit,
) {
    // Clickable is applied to the whole 45dp row, so a tap on the label, the icon or the empty
    // space between them all call onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f lets the label fill whatever width the icon leaves, keeping the icon at the
        // right end.
        Text(
            text = stringResource(R.string.chat_invite_to_chat),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1f),
            style = TrendAgentTextStyles.textStandard
        )
        // The icon is a fixed 20dp square, centered vertically like the label.
        Image(
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_invite_person),
            contentDescription = ""
        )
    }
    // Emitted after the row as its sibling, so the enclosing layout decides where it appears.
    Divider(
        color = colorResource(id = R.color.main_gray_f2),
        thickness = 1.dp,
    )
}
