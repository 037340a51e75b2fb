/*
 * Holds kotlinx.serialization models for a response carrying an optional error and a data block of
 * users with their count.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

class AddUserListApiDTO {
    @Serializable
    data class AddUserListDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: AddUserListDataDTO = AddUserListDataDTO()
    )

    /**
     * With defaults, a payload missing users_count or users decodes to 0 and an empty list.
     */
    @Serializable
    data class AddUserListDataDTO(
        @SerialName("users_count")
        val userCount: Int = 0,
        val users: List<ChatMemberInfoApiDTO.ChatMemberDetailDataDTO> = emptyList()
    )
}
