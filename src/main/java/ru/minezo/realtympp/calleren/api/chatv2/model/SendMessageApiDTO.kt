/*
 * Maps a JSON response of an error field and a data field holding message_id.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

import calleren.api.model.StandartBaseErrorDTO

class SendMessageApiDTO {
    /**
     * When "data" is absent, decoding yields an empty data object whose messageId is null.
     */
    @Serializable
    data class SendMessageDTO(
        @SerialName("error")
        val error: StandartBaseErrorDTO? = null,
        @SerialName("data")
        val data: SendMessageDataDTO = SendMessageDataDTO()
    )

    @Serializable
    data class SendMessageDataDTO(
        @SerialName("message_id")
        val messageId: String? = null
    )
}
