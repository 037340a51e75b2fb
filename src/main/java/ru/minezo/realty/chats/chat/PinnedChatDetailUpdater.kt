/*
 * Pushes a chat base detail into the pinned-messages view model's state, replacing whatever detail
 * it held before.
 */
package ru.minezo.realty.chats.chat

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel

internal class PinnedChatDetailUpdater(
    private val fragment: ChatFragment
) : suspend (ChatBaseDetailModel) -> Unit {
    override suspend fun invoke(model: ChatBaseDetailModel) {
        fragment.pinMessagesViewModel.chatBaseDetailState.value = model
    }
}
