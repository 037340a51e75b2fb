/*
 * Models the JSON body of a chat detail response for decoding with kotlinx.serialization. The
 * top-level envelope holds an optional error and a chat data object, which in turn nests settings,
 * description entries, draft messages and a last-message summary. Message and file types are
 * shared with ChatMessagesApiDTO. Every constructor parameter has a default, so keys missing from
 * the JSON fall back to those values instead of failing the decode.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO.ChatMessageDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO.ChatsCreatorDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMessagesApiDTO.ChatsFilesDTO
import ru.minezo.realtympp.calleren.api.model.universalModels.UniversalImageDTO
import calleren.api.model.StandartBaseErrorDTO

/**
 * Serves only as a namespace for the nested DTO classes and declares no members of its own.
 */
class ChatDetailApiDTO {
    /**
     * When the JSON has no "data" key, data becomes an all-default ChatDetailDataDTO rather than
     * null, so callers read it without a null check.
     */
    @Serializable
    data class ChatDetailDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: ChatDetailDataDTO = ChatDetailDataDTO()
    )

    /**
     * Type and subtype both default to 1, counters to 0 and lists to empty, so a chat object with
     * only some keys still decodes.
     */
    @Serializable
    data class ChatDetailDataDTO(
        @SerialName("_id") val id: String? = null,
        @SerialName("type") val typeServer: Int = 1,
        @SerialName("sub_type") val subTypeServer: Int = 1,
        @SerialName("interlocutor_id")val interlocutorId: String? = null,
        @SerialName("created_at") val createdAt: String? = null,
        @SerialName("updated_at") val updatedAt: String? = null,
        @SerialName("count_unread_messages") val countUnreadMessages: Int = 0,
        @SerialName("count_unread_call_messages") val countUnreadCallMessage: Int = 0,
        @SerialName("count_messages") val countMessages: Int = 0,
        @SerialName("name")val name: String? = null,
        @SerialName("read_only") val readOnly: Boolean = false,
        @SerialName("settings") val settings: ChatDetailSettingsDTO = ChatDetailSettingsDTO(),
        @SerialName("draft")  val draft: String? = null,
        @SerialName("draft_files") val draftFiles: List<ChatsFilesDTO> = emptyList(),
        @SerialName("draft_reply_to") val draftReplyToMessage: ChatMessageDTO? = null,
        @SerialName("draft_edit") val draftEditMessage: ChatMessageDTO? = null,
        @SerialName("description") val descriptionList: List<ChatsDescriptionDTO> = emptyList(),
        @SerialName("last_message") val lastMessage: ChatDetailLastMessageDTO? = null,
        @SerialName("logo") val logo: UniversalImageDTO? = null
    ) {
        // Has no backing field, so it is neither serialized nor stored and is recomputed on each
        // read; only subTypeServer is passed to the lookup, while typeServer is not.
        val chatType: ChatType
            get() = ChatType.getChatTypeByTypeSubtype(subTypeServer)
    }

    /**
     * One entry of the chat's description list; priority defaults to 0 when absent.
     */
    @Serializable
    data class ChatsDescriptionDTO(
        @SerialName("priority") val priority: Int = 0,
        @SerialName("_id") val id: String? = null,
        @SerialName("label") val label: String? = null,
        @SerialName("value") val value: String? = null,
        @SerialName("type") val type: String? = null
    )

    /**
     * Absent keys mean all three notification flags on and the chat not fixed.
     */
    @Serializable
    data class ChatDetailSettingsDTO(
        @SerialName("notification") val isNotification: Boolean = true,
        @SerialName("notification_sound") val isNotificationSound: Boolean = true,
        @SerialName("notification_animation") val isNotificationAnimation: Boolean = true,
        @SerialName("fixed") val isFixed: Boolean = false,
    )

    /**
     * Summary of the chat's latest message, reusing the file and creator types from
     * ChatMessagesApiDTO.
     */
    @Serializable
    data class ChatDetailLastMessageDTO(
        @SerialName("_id") val id: String? = null,
        @SerialName("type")val typeServer: Int = 1,
        @SerialName("text") val text: String? = null,
        @SerialName("count_attached_file") val countAttachedFiles: Int = 0,
        @SerialName("view") val view: Boolean = false,
        @SerialName("delivered")  val delivered: Boolean = false,
        @SerialName("files")  val files: List<ChatsFilesDTO> = emptyList(),
        @SerialName("creator") val creator: ChatsCreatorDTO? = null,
        @SerialName("created_at") val createdAt: String? = null,
        @SerialName("updated_at") val updatedAt: String? = null,
        @SerialName("edited") val edited: Boolean = false,
    ){
        /**
         * Transient keeps this out of encoding and decoding; the value is computed from typeServer
         * once, when the object is built, and stored, so copy() with a new typeServer yields a
         * matching messageType.
         */
        @Transient
        val messageType: MessageType = MessageType.getByServerType(typeServer)
    }
}
