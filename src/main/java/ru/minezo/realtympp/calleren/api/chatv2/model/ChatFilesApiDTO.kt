/*
 * Serializable response pairing an optional error with a list of chat file entries.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

class ChatFilesApiDTO {
    @Serializable
    data class ChatFilesDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: List<ChatMessagesApiDTO.ChatsFilesDTO> = emptyList()
    )
}
