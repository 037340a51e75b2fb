/*
 * Shows a search result: both paging flags are forced on and messages are replaced. The list then
 * scrolls without animation to the position, which refers to the new list.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

internal class SearchMessagesUpdater(
    private val viewModel: ChatViewModel,
) : (List<MessageListItem>, Int) -> Unit {
    override fun invoke(messages: List<MessageListItem>, position: Int) {
        with(viewModel) {
            hasNextMessages.value = true
            hasPrevMessages.value = true
            chatMessages = setOnlineStatus(messages)
            scrollListener(position, false)
        }
    }
}
