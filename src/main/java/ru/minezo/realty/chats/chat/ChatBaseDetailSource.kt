/*
 * Returns the chat view model's current base detail, and serves as the block that snapshotFlow
 * re-runs.
 */
package ru.minezo.realty.chats.chat

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel

internal class ChatBaseDetailSource(
    private val fragment: ChatFragment
) : () -> ChatBaseDetailModel {
    override fun invoke(): ChatBaseDetailModel {
        return fragment.viewModel.chatBaseDetailState.value
    }
}
