/*
 * Holds the serializable response shapes for creating a private chat: an optional error plus a
 * data block that defaults to empty.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

class CreatePrivateChatApiDTO {

    @Serializable
    data class CreatePrivateChatDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: CreatePrivateChatDataDTO = CreatePrivateChatDataDTO(),
    )

    /**
     * The JSON key chat_id maps to chatId; when the key is absent, chatId stays null.
     */
    @Serializable
    data class CreatePrivateChatDataDTO(
        @SerialName("chat_id")
        val chatId: String? = null,
    )

}
