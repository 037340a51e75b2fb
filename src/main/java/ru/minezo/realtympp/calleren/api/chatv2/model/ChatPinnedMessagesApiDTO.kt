/*
 * Models a pinned-messages response: an optional error plus a data block of chat messages with
 * their total count, where defaults let absent fields decode.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

class ChatPinnedMessagesApiDTO {
    @Serializable
    data class ChatPinnedMessagesDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: ChatPinnedMessagesDataDTO = ChatPinnedMessagesDataDTO()
    )

    @Serializable
    data class ChatPinnedMessagesDataDTO(
        @SerialName("list")
        val listMessages: List<ChatMessagesApiDTO.ChatMessageDTO> = listOf(),
        val totalCount: Int = 0
    )
}
