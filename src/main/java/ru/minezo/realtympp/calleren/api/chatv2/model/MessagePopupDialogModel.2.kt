package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.datetime.Clock
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.MessagesMapperUtils
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toReplyEditModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.toReplyModel

/**
 * Returns null for list items other than own or others' messages, so those get no popup. Copying
 * is off when the text is null or blank.
 */
internal fun IMessage.toPopupDialogModel(): MessagePopupDialogModel? {
    // Own messages can be edited or deleted only while younger than 30 * 60 * 1000 = 1,800,000 ms
    // after messageTimeLong, and only with the matching button flag. Other messages are never
    // deletable.
    return when (this) {
        is MessageListItem.MessageItem -> MessagePopupDialogModel(
            messageId = this.id,
            messageText = MessagesMapperUtils.clearSpaces(this.textMessage),
            canBeCopied = !this.textMessage.isNullOrBlank(),
            editMessageModel = null,
            replyMessageModel = this.takeIf {
                it.hasReplyButton
            }?.toReplyModel(),
            hasPinButton = this.hasPinButton,
            isPinned = this.isPinned,
            canBeDeleted = false,
            message = this,
        )

        is MessageListItem.MyMessageItem -> MessagePopupDialogModel(
            messageId = this.id,
            messageText = MessagesMapperUtils.clearSpaces(this.textMessage),
            canBeCopied = !this.textMessage.isNullOrBlank(),
            editMessageModel = this.takeIf {
                (Clock.System.now().toEpochMilliseconds() - this.messageTimeLong) < 30 * 60 * 1000 && this.hasEditButton
            }?.toReplyEditModel(isSimpleReply = false),
            replyMessageModel = this.takeIf {
                it.hasReplyButton
            }?.toReplyEditModel(isSimpleReply = true),
            hasPinButton = this.hasPinButton,
            isPinned = this.isPinned,
            canBeDeleted = (Clock.System.now().toEpochMilliseconds() - this.messageTimeLong) < 30 * 60 * 1000 && this.hasDeleteButton,
            message = this,
        )

        else -> null
    }
}
