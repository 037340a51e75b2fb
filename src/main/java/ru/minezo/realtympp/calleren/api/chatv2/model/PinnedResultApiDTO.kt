/*
 * Models a serialized response as an envelope holding an optional error and optional data, where
 * the data carries an id, chat id and message id.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.api.model.StandartBaseErrorDTO

internal class PinnedResultApiDTO {
    /**
     * Every property defaults to null, so keys absent from the JSON decode as null instead of
     * failing.
     */
    @Serializable
    data class PinnedResultDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: PinnedResultDataDTO? = null,
    )

    @Serializable
    data class PinnedResultDataDTO(
        @SerialName("_id") val id: String? = null,
        @SerialName("chat_id") val chatId: String? = null,
        @SerialName("message_id") val messageId: String? = null,
    )
}
