/*
 * Replaces the view model's messages with a refreshed list and derives paging flags from its first
 * and last items, with no scrolling.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

internal class RefreshMessagesUpdater(
    private val viewModel: ChatViewModel,
) : (List<MessageListItem>) -> Unit {
    override fun invoke(messagesList: List<MessageListItem>) = with(viewModel) {
        hasNextMessages.value = messagesList.firstOrNull() is MessageListItem.HiddenLoading
        hasPrevMessages.value = messagesList.lastOrNull() is MessageListItem.LoadingItem
        chatMessages = setOnlineStatus(messagesList)
    }
}
