/*
 * Builds the model for replying to or editing a chat message; the subtitle is the message text or,
 * when there is none, the file names in sortChatFiles order joined by joinToString's default ", ".
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import ru.minezo.realtympp.calleren.api.chatv2.model.ReplyEditMessageModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.utils.sortChatFiles

/**
 * For messages from others, so isReply is always true, editToFullText is null and the title joins
 * author name and post.
 */
fun MessageListItem.MessageItem.toReplyModel() : ReplyEditMessageModel {
    return ReplyEditMessageModel(
        isReply = true,
        replyToId = replyMessage,
        editToFullText = null,
        messageId = id,
        messageTitle = "$authorFullName, $authorPost",
        messageSubtitle = textMessage ?: files.sortChatFiles().joinToString { it.fileName },
        messageFiles = files,
        messageTimeLong = messageTimeLong
    )
}

/**
 * For own messages; with isReply false the title becomes a fixed edit label, and editToFullText
 * holds the text passed through clearSpaces in both modes.
 */
fun MessageListItem.MyMessageItem.toReplyEditModel(isReply: Boolean) : ReplyEditMessageModel {
    return ReplyEditMessageModel(
        isReply = isReply,
        replyToId = replyMessage,
        editToFullText = MessagesMapperUtils.clearSpaces(textMessage),
        messageId = id,
        messageTitle = if (isReply) "$authorFullName, $authorPost" else "Редактировать сообщение",
        messageSubtitle = textMessage ?: files.sortChatFiles().joinToString { it.fileName },
        messageFiles = files,
        messageTimeLong = messageTimeLong
    )
}
