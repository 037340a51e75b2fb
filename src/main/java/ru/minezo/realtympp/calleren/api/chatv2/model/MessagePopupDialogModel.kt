package ru.minezo.realtympp.calleren.api.chatv2.model

import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage

/**
 * Edit and reply carry a nullable model, unlike copy, pin and delete, which use Boolean flags.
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
