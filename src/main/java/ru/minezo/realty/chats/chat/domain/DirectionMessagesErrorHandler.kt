/*
 * On a failed page load, turns paging back on in the requested direction and reports the current
 * index of the reference message through the success callback.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import calleren.api.model.BaseError

internal class DirectionMessagesErrorHandler(
    private val fromNew: Boolean,
    private val viewModel: ChatViewModel,
    private val success: (Int) -> Unit,
    private val indexMessageId: String,
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) = with(viewModel) {
        if (fromNew) hasNextMessages.value = true
        else hasPrevMessages.value = true
        // Gives -1 when no message in the current list has that id.
        val index = chatMessages.indexOfFirst { it is IMessage && it.id == indexMessageId }
        success(index)
    }
}
