/*
 * Turns a chat message into the model behind its action popup. The model says which of copy, edit,
 * reply, pin and delete apply, and carries the text to copy and the reply or edit payloads. Only
 * incoming MessageItem and own MyMessageItem are handled; other IMessage kinds yield null. Edit
 * and delete on own messages also depend on the message being under 30 minutes old.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.datetime.Clock
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.MessagesMapperUtils
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toReplyEditModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toReplyModel

/**
 * A null editButton or replyButton hides that button; otherwise it holds the payload for that
 * action.
 */
data class MessagePopupDialogModel(
    val messageId: String,

    val copyText: String?,
    val hasCopyButton: Boolean,
    /* TODO: Видимо надо скопировать весь объект сообщения чтобы в хабе,когда при редактрировании представляться объект
        в нужном формате*/
    val editButton: ReplyEditMessageModel?,
    val replyButton: ReplyEditMessageModel?,

    val hasPinButton: Boolean,
    val isPinned: Boolean,

    val hasDeleteButton: Boolean,
    val iMessage: IMessage
)

internal fun IMessage.toPopupDialogModel(): MessagePopupDialogModel? {
    /**
     * The age window is 30 * 60 * 1000 = 1,800,000 ms, measured as the current epoch time minus
     * messageTimeLong. A message sent 29 minutes ago keeps edit and delete, but one sent 31
     * minutes ago loses both. Incoming messages never get edit or delete.
     */
    return when (this) {
        is MessageListItem.MessageItem -> MessagePopupDialogModel(
            messageId = this.id,
            copyText = MessagesMapperUtils.clearSpaces(this.textMessage),
            hasCopyButton = !this.textMessage.isNullOrBlank(),
            editButton = null,
            replyButton = this.takeIf {
                it.hasReplyButton
            }?.toReplyModel(),
            hasPinButton = this.hasPinButton,
            isPinned = this.isPinned,
            hasDeleteButton = false,
            iMessage = this,
        )

        is MessageListItem.MyMessageItem -> MessagePopupDialogModel(
            messageId = this.id,
            copyText = MessagesMapperUtils.clearSpaces(this.textMessage),
            hasCopyButton = !this.textMessage.isNullOrBlank(),
            editButton = this.takeIf {
                (Clock.System.now().toEpochMilliseconds() - this.messageTimeLong) < 30 * 60 * 1000 && this.hasEditButton
            }?.toReplyEditModel(isReply = false),
            replyButton = this.takeIf {
                it.hasReplyButton
            }?.toReplyEditModel(isReply = true),
            hasPinButton = this.hasPinButton,
            isPinned = this.isPinned,
            hasDeleteButton = (Clock.System.now().toEpochMilliseconds() - this.messageTimeLong) < 30 * 60 * 1000 && this.hasDeleteButton,
            iMessage = this,
        )

        else -> null
    }
}
