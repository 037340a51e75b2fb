/*
 * Stores on the view model the chat id of the first chat item in a received list.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatsListItem

internal class ChatIdUpdater(
    private val viewModel: ChatViewModel,
) : (Int, List<ChatsListItem>) -> Unit {
    override fun invoke(index: Int, chatsList: List<ChatsListItem>) = with(viewModel) {
        // If the list holds no ChatItem, chatId keeps its previous value.
        chatsList.filterIsInstance<ChatsListItem.ChatItem>().firstOrNull()?.let { chatId = it.chatId }
        // Explicit Unit makes the result Unit rather than the nullable value of the safe let call.
        Unit
    }
}
