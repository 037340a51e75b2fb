/*
 * Builds the message list shown right after the user sends or edits a message. With no edit target
 * id, generateSendingMessage builds a pending message and mergeAndGetUIComplete merges it into the
 * current list, anchored at the current first message. With an edit target id, the list is copied
 * with only the matching MyMessageItem updated.
 */
package ru.minezo.realtympp.calleren.api.chatv2.utils

import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.ChatBaseDetailModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.generateSendingMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.mergeAndGetUIComplete
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toFilesWrapper

/**
 * Генератор списка сообщений для отправки и редактирования сообщений
 */
internal fun sendingMessageGenerator(
    generatedId: String,
    chatDetails: ChatBaseDetailModel,
    currentMessages: List<MessageListItem>,
    files: List<MessageListItem.MessageFileModel>,
    replyTo: ReplyEditMessageModel?,
    editMessage: ReplyEditMessageModel?,
    messageText: String?
): List<MessageListItem> {
    // True when editMessage is null or its id is null or blank, so both cases take the send path.
    return if (editMessage?.messageId.isNullOrBlank()) {
        val newMessage = currentMessages.mergeAndGetUIComplete(
            chatType = chatDetails.chatType,
            appendList = mutableListOf(
                generateSendingMessage(
                    generatedId,
                    files,
                    replyTo,
                    editMessage,
                    messageText
                )
            ).apply {
                // The current first message is passed along with the pending one, and its key is
                // used as the anchor. On an empty list nothing is added and the anchor is null.
                currentMessages.firstOrNull()?.let { item -> add(item) }
            },
            anchorMessageId = currentMessages.firstOrNull()?.key,
            count = 1,
            needOld = false,
            needNew = false
        )
        newMessage
    } else {
        // The edit path keeps list order and size; only the item matching both key and type
        // changes.
        currentMessages.map { msg ->
            val item = if (msg.key == editMessage?.messageId && msg is MessageListItem.MyMessageItem) {
                // A newline is always appended, so "hi" becomes "hi\n" and null text becomes "\n".
                // A null replyToId clears any existing reply.
                msg.copy(
                    textMessage = messageText.orEmpty() + "\n",
                    filesWrapper = files.toFilesWrapper(),
                    isEdited = true,
                    replyMessage = editMessage.replyToId?.let {
                        MessageListItem.ReplyMessageModel(
                            it.messageId,
                            it.replyNamePost,
                            it.replyText,
                            false
                        )
                    }
                )
            } else {
                // Non-matching items, including a matching key on another item type, are returned
                // as the same instances.
                msg
            }
            item
        }
    }
}
