/*
 * Copies each new chat base detail from the chat view model into the pinned-messages view model,
 * and collectLatest cancels a pending copy when newer detail arrives.
 */
package ru.minezo.realty.chats.chat

import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ChatBaseDetailCollector(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(ChatBaseDetailSource(fragment))
            .collectLatest(PinnedChatDetailUpdater(fragment))
    }
}
