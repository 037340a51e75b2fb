/*
 * Represents incoming socket events as a closed set of cases, so a `when` over them can be checked
 * for completeness. Every case except None passes its chatServerId up as the shared chatId, which
 * lets callers group or filter any event by chat without matching its case.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

/**
 * chatId has a default, and only None relies on it; every other case sets it explicitly.
 */
sealed class SocketDataModel(val chatId: String = "") {
    /**
     * Singleton for an event with no chat, keeping the default chatId.
     */
    object None : SocketDataModel()

    data class NewChat(val chatServerId: String) : SocketDataModel(chatServerId)

    data class NewMessage(
        val chatServerId: String,
        val messageId: String,
        val authorId: String?,
        val authorAvatarColors: String,
        val authorPhoto: String?,
        val authorFullName: String?,
        val authorSymbols: String,
        val textMessage: String?,
        val title: String?,
        val subTitle: String?,
        val isNotificationSettings: Boolean,
    ) : SocketDataModel(chatId = chatServerId)

    data class DeleteMessage(
        val chatServerId: String,
        val messageId: String,
    ) : SocketDataModel(chatId = chatServerId)

    /**
     * Unlike EditMessage and TypingChat, initiatorId may be null here.
     */
    data class ViewMessage(
        val chatServerId: String,
        val messageId: String,
        val initiatorId: String?,
    ) : SocketDataModel(chatId = chatServerId)

    data class DeliveredMessage(
        val chatServerId: String,
        val messageId: String,
    ) : SocketDataModel(chatId = chatServerId)

    data class EditMessage(
        val chatServerId: String,
        val messageId: String,
        val initiatorId: String,
    ) : SocketDataModel(chatId = chatServerId)

    data class TypingChat(
        val chatServerId: String,
        val initiatorId: String,
        val userName: String,
    ) : SocketDataModel(chatId = chatServerId)

    /**
     * A null draft is accepted, separate from any string value.
     */
    data class ChangeDraft(
        val chatServerId: String,
        val draft: String?,
    ) : SocketDataModel(chatId = chatServerId)

    data class ChangePinMessage(
        val chatServerId: String,
        val messageId: String,
        val isPinned: Boolean,
    ) : SocketDataModel(chatId = chatServerId)

    /**
     * A preview event is tied to a file and names two preview ids, plain and scaled, but no
     * message.
     */
    data class AddPreviewMessage(
        val chatServerId: String,
        val fileId: String,
        val previewId: String,
        val scaledPreviewId: String,
    ) : SocketDataModel(chatId = chatServerId)
}
