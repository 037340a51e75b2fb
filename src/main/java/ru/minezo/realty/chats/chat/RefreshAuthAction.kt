/*
 * Calls the chat view model's suspending auth refresh and returns once that call completes.
 */
package ru.minezo.realty.chats.chat

import kotlinx.coroutines.CoroutineScope

internal class RefreshAuthAction(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.refreshAuth()
    }
}
