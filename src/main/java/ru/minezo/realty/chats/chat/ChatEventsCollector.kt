/*
 * Routes chat view model events into ChatEventHandler, and collectLatest cancels an unfinished
 * handler run when a newer event arrives.
 */
package ru.minezo.realty.chats.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ChatEventsCollector(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventsFlow
            .collectLatest(ChatEventHandler(fragment))
    }
}
