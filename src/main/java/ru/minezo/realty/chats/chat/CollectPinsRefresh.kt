/*
 * Reloads pinned messages whenever needRefreshPins turns true, then resets it so the next true is
 * seen as a change.
 */
package ru.minezo.realty.chats.chat

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectPinsRefresh(){
    snapshotFlow {
        viewModel.needRefreshPins.value
    }.collectLatest { refresh ->
        if (refresh) {
            pinMessagesViewModel.getPinnedMessages()

            viewModel.needRefreshPins.value = false
        }
    }
}
