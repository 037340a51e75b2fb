/*
 * Decodes the unread-counter response: an optional error plus the count read from all_unread.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

/**
 * Serves only as a namespace for the two serializable classes and holds no state.
 */
class UnreadChatsMessagesApiDTO {
    /**
     * A response without "data" decodes to zero unread messages.
     */
    @Serializable
    data class UnreadMessagesDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: UnreadMessagesSubTypeDTO = UnreadMessagesSubTypeDTO()
    )

    /**
     * A missing all_unread decodes to 0.
     */
    @Serializable
    data class UnreadMessagesSubTypeDTO(
        @SerialName("all_unread")
        val allUnread: Int = 0,
    )
}
