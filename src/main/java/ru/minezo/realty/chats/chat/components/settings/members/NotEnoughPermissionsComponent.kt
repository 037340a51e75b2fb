/*
 * Shows one localized message from the chat_no_rights string resource in a full-width box of fixed
 * height. It takes no parameters and holds no state, so it looks the same wherever it is placed.
 */
package ru.minezo.realty.chats.chat.components.settings.members

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.minezo.realty.chats.R
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles

@Composable
fun NotEnoughPermissionsComponent() {
    // The height is fixed at 80.dp instead of wrapping the text, so the box takes the same
    // vertical space whatever the string's length or locale.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = R.string.chat_no_rights),
            style = TrendAgentTextStyles.textStandard,
        )
    }
}
