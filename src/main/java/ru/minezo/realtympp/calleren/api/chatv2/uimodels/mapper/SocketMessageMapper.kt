/*
 * Turns chat socket texts and chat push payloads into the SocketDataModel the chat screen handles.
 * Both entry points decode with one lenient Json instance and return null on malformed input. The
 * push path copies its fields into a SocketMessageDataDTO, so both paths end in the same
 * type-to-model mapping.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import kotlinx.serialization.json.Json
import ru.minezo.realtympp.garvitia.toAvatarColor
import ru.minezo.realtympp.garvitia.toInitials
import ru.minezo.realtympp.calleren.api.chatv2.model.SocketMessageDataDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.SocketMessageType
import ru.minezo.realtympp.calleren.api.chatv2.model.SocketModelApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.PushDataModel
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.SocketDataModel

/**
 * ignoreUnknownKeys lets events with extra fields still decode. Both mappers share this instance.
 */
private val socketJson = Json { ignoreUnknownKeys = true }

/**
 * A chat socket event ({"type": ..., "data": {...}}) as the model the chat screen handles; null
 * when the text is not such an event.
 */
fun socketMessageMapper(message: String): SocketDataModel? {
    // Any decoding exception ends the call with null instead of passing it to the caller.
    val event = try {
        socketJson.decodeFromString(SocketModelApiDTO.serializer(), message)
    } catch (e: Exception) {
        return null
    }
    // The type comes from the decoded event itself, whereas a push gets its type as a separate
    // string.
    return event.data.toSocketDataModel(event.socketMessageType)
}

/**
 * A chat push (its data payload and its type) as the same model a socket event gives.
 */
fun pushMessageMapper(message: String, type: String): SocketDataModel? {
    val push = try {
        socketJson.decodeFromString(PushDataModel.serializer(), message)
    } catch (e: Exception) {
        return null
    }
    // Only the push's own fields are copied over. Every other DTO field keeps its default, so the
    // branches below see the same shape for a push as for a socket event.
    return SocketMessageDataDTO(
        typeServer = push.typeServer,
        subTypeServer = push.subTypeServer,
        text = push.text,
        title = push.title,
        photo = push.photo,
        chatId = push.chatId,
        initiatorId = push.initiatorId,
        messageId = push.messageId,
        settings = push.settings,
    ).toSocketDataModel(SocketMessageType.getTypeByServerType(type))
}

/**
 * The when has no else branch, so each SocketMessageType constant needs its own branch here.
 */
private fun SocketMessageDataDTO.toSocketDataModel(type: SocketMessageType): SocketDataModel {
    // A missing chatId becomes an empty string in every model.
    val chat = chatId.orEmpty()
    return when (type) {
        // An unknown type gives SocketDataModel.None, not null, so callers can tell "not an event"
        // (null) from "an event we don't handle".
        SocketMessageType.UNKNOWN -> SocketDataModel.None
        SocketMessageType.NEW_CHAT -> SocketDataModel.NewChat(chat)
        // With no initiatorId, the avatar color is computed from "0". subTitle is always null
        // here.
        SocketMessageType.CHAT_NEW_MESSAGE -> SocketDataModel.NewMessage(
            chatServerId = chat,
            messageId = messageId.orEmpty(),
            authorId = initiatorId,
            authorAvatarColors = (initiatorId ?: "0").toAvatarColor(),
            authorPhoto = photo?.link,
            authorFullName = userName,
            authorSymbols = (userName ?: "").toInitials(),
            textMessage = text,
            title = title,
            subTitle = null,
            isNotificationSettings = settings.notification,
        )
        SocketMessageType.CHAT_DELETE_MESSAGE -> SocketDataModel.DeleteMessage(chat, messageId.orEmpty())
        SocketMessageType.CHAT_VIEW_MESSAGE -> SocketDataModel.ViewMessage(chat, messageId.orEmpty(), initiatorId)
        SocketMessageType.CHAT_DELIVERED_MESSAGE -> SocketDataModel.DeliveredMessage(chat, messageId.orEmpty())
        SocketMessageType.CHAT_EDIT_MESSAGE -> SocketDataModel.EditMessage(chat, messageId.orEmpty(), initiatorId.orEmpty())
        SocketMessageType.CHAT_TYPING -> SocketDataModel.TypingChat(chat, initiatorId.orEmpty(), userName.orEmpty())
        // Draft delete and draft add map to the same ChangeDraft model: delete sends a null draft,
        // and add sends the draft from the event.
        SocketMessageType.CHAT_DRAFT_DELETE -> SocketDataModel.ChangeDraft(chat, null)
        SocketMessageType.CHAT_DRAFT_ADD -> SocketDataModel.ChangeDraft(chat, draft)
        // Pin add and pin delete share ChangePinMessage and differ only in the flag: true for add,
        // false for delete.
        SocketMessageType.CHAT_PIN_ADD -> SocketDataModel.ChangePinMessage(chat, messageId.orEmpty(), true)
        SocketMessageType.CHAT_PIN_DELETE -> SocketDataModel.ChangePinMessage(chat, messageId.orEmpty(), false)
        SocketMessageType.CHAT_UPDATE_PREVIEW -> SocketDataModel.AddPreviewMessage(
            chat,
            fileId.orEmpty(),
            previewId.orEmpty(),
            scaledPreviewId.orEmpty()
        )
    }
}
