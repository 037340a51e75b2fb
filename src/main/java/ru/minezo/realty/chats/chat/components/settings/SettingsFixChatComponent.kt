/*
 * Draws one settings row with a label and a switch for the chat's fixed flag, then a thin divider.
 * The switch keeps its own checked state, seeded from the chat, and passes each toggle to the
 * caller.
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

@Composable
fun SettingsFixChatComponent(
    chat: ChatBaseDetailModel,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The remember call has no key, so chat.isFixed is read only on first composition, and a later
    // chat with a different flag does not reset this value.
    var isCheckedFixed by remember { mutableStateOf(chat.isFixed) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        val style = TrendAgentTextStyles.textStandard.copy(fontSize = 17.sp)
        // Weight 1f gives the label all the width the switch leaves, which pushes the switch to
        // the row's right end.
        Text(
            text = stringResource(R.string.chat_fixation_button),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .weight(1f),
            style = style
        )
        // Local state is set before the callback, so the switch redraws flipped at once, whatever
        // the caller does.
        TrendSwitch(
            isCheckedFixed,
            onCheckedChange = {
                isCheckedFixed = it
                onCheckedChange(it)
            },
        )
    }
    // The divider is a sibling of the row rather than its child, so the enclosing layout places
    // it.
    Divider(
        color = colorResource(id = R.color.main_gray_f2),
        thickness = 1.dp,
    )
}
