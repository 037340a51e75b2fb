/*
 * Draws one tappable settings row, a chat-members label with an icon at its right end, followed by
 * a thin gray divider. It keeps no state, and each tap only calls the onClick passed in by the
 * caller. It emits two siblings, the row and then the divider, so how they stack depends on the
 * caller's layout, such as a Column.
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

@Composable
fun SettingsChatMembersComponent(
    onClick: () -> Unit
) {
    // The clickable modifier covers the whole full-width, 45dp-high row, so tapping either the
    // label or the icon fires onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the label all the width left after the 25dp icon, which pushes the icon
        // to the right edge. Its CenterVertically alignment overrides the row's Top alignment.
        Text(
            text = stringResource(id = R.string.chat_chat_members),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1f),
            style = TrendAgentTextStyles.textStandard.copy(
                fontSize = 17.sp
            )
        )
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_members),
            contentDescription = "",
            modifier = Modifier
                .size(25.dp)
                .align(Alignment.CenterVertically)
        )
    }
    // The divider is a sibling of the Row, so it lies outside the tap target.
    Divider(
        color = colorResource(id = R.color.main_gray_f2),
        thickness = 1.dp
    )
}
