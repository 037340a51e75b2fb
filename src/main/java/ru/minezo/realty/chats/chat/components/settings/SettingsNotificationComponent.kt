/*
 * Renders the chat notifications setting as a 45 dp row with a label and a switch, followed by a
 * divider. The switch holds local state seeded from the chat model and shows notifications on as
 * checked. Each toggle updates that state and then hands the inverted value, the muted flag, to
 * the caller.
 */
package ru.minezo.realty.chats.chat.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.components.TrendSwitch
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel

/**
 * remember has no key, so if a later recomposition passes a chat with a different isMuted, the
 * switch keeps its old position while it stays in composition.
 */
@Composable
fun SettingsNotificationComponent(
    chat: ChatBaseDetailModel,
    onCheckedChange: (Boolean) -> Unit
) {
    // The switch shows whether notifications are on; the callback receives the muted flag.
    var isCheckedMuted by remember { mutableStateOf(!chat.isMuted) }
    Row(
        Modifier
            .fillMaxWidth()
            .height(45.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The label fills the width the switch leaves via weight(1F) and uses the standard style
        // at 17 sp.
        Text(
            stringResource(R.string.chat_notifications),
            style = TrendAgentTextStyles.textStandard.copy(
                fontSize = 17.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1F),
        )
        // Example: with chat.isMuted = true the switch starts unchecked. Turning it on sets
        // isCheckedMuted to true and calls onCheckedChange(false), meaning not muted. The local
        // state is set first, so the switch redraws without waiting for the caller.
        TrendSwitch(checked = isCheckedMuted, onCheckedChange = {
            isCheckedMuted = it
            onCheckedChange(!it)
        })
    }
    Divider(color = colorResource(id = R.color.main_gray_f2), thickness = 1.dp)
}
