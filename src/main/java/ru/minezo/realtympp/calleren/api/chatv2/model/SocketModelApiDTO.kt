/*
 * Models one socket frame: the raw "type" string plus a data payload that falls back to a default
 * SocketMessageDataDTO when absent.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocketModelApiDTO (
    @SerialName("type")
    val typeServer: String? = null,

    val data: SocketMessageDataDTO = SocketMessageDataDTO()

) {

    /**
     * Recomputed on each access rather than stored, so a missing or unmatched typeServer reads as
     * UNKNOWN.
     */
    val socketMessageType: SocketMessageType
        get() = SocketMessageType.getTypeByServerType(typeServer)

}
