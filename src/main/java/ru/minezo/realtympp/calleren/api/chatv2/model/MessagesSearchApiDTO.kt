/*
 * Describes the JSON shape of a message search response, decoded with kotlinx.serialization. An
 * envelope holds an optional error and a data block, which holds a count and a list of items
 * mixing chat fields with message fields. Absent keys fall back to defaults, so a partial response
 * decodes to nulls, zeros and empty lists.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.model.universalModels.UniversalImageDTO
import calleren.api.model.StandartBaseErrorDTO

/**
 * API модель для обертывания результатов поиска сообщений
 */
class MessagesSearchApiDTO() {
    
    /**
     * When "data" is absent, an empty data block is used, so callers see a zero count and no
     * messages rather than null.
     */
    @Serializable
    data class MessagesSearchDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: MessagesSearchDataDTO = MessagesSearchDataDTO()
    )

    /**
     * The count comes from "messages_count" and is not checked against messages.size; each field
     * defaults on its own.
     */
    @Serializable
    data class MessagesSearchDataDTO(
        @SerialName("messages_count")
        val messagesCount: Int = 0,
        val messages: List<MessagesSearchItemDTO> = emptyList()
    )

    /**
     * API модель сообщения
     */
    @Serializable
    data class MessagesSearchItemDTO(
        // данные чата
        @SerialName("chat_id")
        val chatId: String? = null,
        val name: String? = null,
        // данные сообщения
        @SerialName("_id")
        val id: String? = null,
        // Тип и подтип чата
        @SerialName("type")
        val typeServer: Int = 1,
        @SerialName("sub_type")
        val subTypeServer: Int = 1,
        // все остальное сообщение
        val text: String? = null,
        val files: List<ChatMessagesApiDTO.ChatsFilesDTO> = emptyList(),
        val edited: Boolean = false,
        @SerialName("created_at")
        val createdAt: String? = null,
        @SerialName("updated_at")
        val updatedAt: String? = null,
        @SerialName("position")
        val messagePosition: Int = 0,
        val creator: ChatMessagesApiDTO.ChatsCreatorDTO? = null,
        val view: Boolean = false,
        val delivered: Boolean = false,
        // Фото для иллюстрации чата
        val logo: UniversalImageDTO? = null,
        // Дополнительная информация
        @SerialName("description")
        val descriptionList: List<ChatDetailApiDTO.ChatsDescriptionDTO> = emptyList(),
    ) {
        /**
         * This is recomputed on each read and is not serialized because it has no backing field.
         * Only subTypeServer is passed in, which is 1 when "sub_type" is absent, and typeServer is
         * not used.
         */
        val chatType: ChatType
            get() = ChatType.getChatTypeByTypeSubtype(subTypeServer)
    }
}
