/*
 * Serializable shapes for a chat-list response and a single-chat response, each pairing an
 * optional error with data built from the chat detail type.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

class ChatsListApiDTO {

    @Serializable
    data class ChatsListDataDTO(
        @SerialName("chats_count")
        val chatsCount: Int = 0,
        val chats: List<ChatDetailApiDTO.ChatDetailDataDTO> = listOf()
    )

    /**
     * Unlike ChatInfoDTO, data here is non-null: if the key is absent, it decodes to a zero count
     * and an empty list.
     */
    @Serializable
    data class ChatsListDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: ChatsListDataDTO = ChatsListDataDTO()
    )

    @Serializable
    data class ChatInfoDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: ChatDetailApiDTO.ChatDetailDataDTO? = null
    )
}
