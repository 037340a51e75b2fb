/*
 * Carries a message's id, text, files and time for a pending reply or edit.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

/**
 * Only replyToId and editToFullText accept null.
 */
data class ReplyEditMessageModel(
    val isReply: Boolean,
    val replyToId: MessageListItem.ReplyMessageModel?,
    val editToFullText: String?,
    val messageId: String,
    val messageTitle: String,
    val messageSubtitle: String,
    val messageFiles: List<MessageListItem.MessageFileModel>,
    val messageTimeLong: Long,
)
