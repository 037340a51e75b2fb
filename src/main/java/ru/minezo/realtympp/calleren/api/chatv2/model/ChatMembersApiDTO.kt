/*
 * Serializable response pairing an optional error with a list of chat member details.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

class ChatMembersApiDTO {

    @Serializable
    data class ChatMembersDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: List<ChatMemberInfoApiDTO.ChatMemberDetailDataDTO> = listOf()
    )
}
