/*
 * Applies a loaded message page to the chat view model by setting paging flags from the list's
 * edge items and replacing the messages. When the chat was opened on a message, that message is
 * highlighted and its position goes to the scroll listener. startMessageId is cleared on every
 * call, so only the first page after it is set triggers this.
 */
package ru.minezo.realty.chats.chat.domain

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

internal class ChatMessagesUpdater(
    private val viewModel: ChatViewModel,
) : (List<MessageListItem>) -> Unit {
    override fun invoke(list: List<MessageListItem>) = with(viewModel) {
        // A HiddenLoading item first sets the next flag and a LoadingItem last sets the previous
        // flag; an empty list clears both.
        hasNextMessages.value = list.firstOrNull() is MessageListItem.HiddenLoading
        hasPrevMessages.value = list.lastOrNull() is MessageListItem.LoadingItem

        chatMessages = setOnlineStatus(list)
        // Highlight the message the chat was opened on and scroll to it
        startMessageId?.takeIf(String::isNotBlank)?.let { startMessageId ->
            scrollListener.also {
                val scrollTo = chatMessages.firstOrNull {
                    (it is MessageListItem.MessageItem && it.id == this.startMessageId) ||
                            (it is MessageListItem.MyMessageItem && it.id == this.startMessageId)
                }
                when (scrollTo) {
                    is MessageListItem.MessageItem -> highLightMessage(scrollTo.id)
                    is MessageListItem.MyMessageItem -> highLightMessage(scrollTo.id)
                    else -> Unit
                }
                // A message that is not found gives -1, which is still passed to the listener.
                val position = scrollTo?.let(chatMessages::indexOf) ?: -1
                val actualPos = position
                it(actualPos, false)
            }
        }
        // Cleared even when blank or not found, so later pages do not scroll again.
        startMessageId = null
        Unit
    }
}
