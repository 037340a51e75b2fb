/*
 * Lays out the chat screen's top bar as one horizontal row and passes the view model and both
 * callbacks on to ChatToolbarDetails.
 */
package ru.minezo.realty.chats.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import ru.minezo.realty.chats.chat.domain.ChatViewModel
import ru.minezo.realty.composeds.modifiers.TrendAgentModifiers

/**
 * onBackPressed defaults to a no-op, so callers may leave it out, but onSettingsClick has no
 * default and must be supplied.
 */
@Composable
fun Toolbar (
    onBackPressed: () -> Unit = {},
    viewModel: ChatViewModel,
    onSettingsClick : () -> Unit
) {
    // Children are centred vertically and packed from the start edge.
    Row (
        modifier = TrendAgentModifiers.chatToolbarModifier(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement =  Arrangement.Start,
    ) {
        ChatToolbarDetails(
            viewModel = viewModel,
            onSettingsClick = onSettingsClick,
            onBackPressed = onBackPressed
        )
    }
}
