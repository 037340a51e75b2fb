/*
 * Applies a page loaded in one direction by updating the paging flags and messages. It then passes
 * the index of a reference message in the new list to the success callback.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

internal class DirectionMessagesUpdater(
    private val viewModel: ChatViewModel,
    private val success: (Int) -> Unit,
    private val indexMessageId: String,
) : (List<MessageListItem>) -> Unit {
    override fun invoke(messagesList: List<MessageListItem>) = with(viewModel) {
        hasNextMessages.value = messagesList.firstOrNull() is MessageListItem.HiddenLoading
        hasPrevMessages.value = messagesList.lastOrNull() is MessageListItem.LoadingItem
        chatMessages = setOnlineStatus(messagesList)
        // Runs after chatMessages is replaced, so the index refers to the new list; -1 if the
        // message is absent.
        val index = chatMessages.indexOfFirst { it is IMessage && it.id == indexMessageId }
        success(index)
    }
}
