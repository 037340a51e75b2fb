/*
 * Holds a decoded notification message, where the JSON "type" key fills serverType and a
 * SocketMessageType is derived from it.
 */
package calleren.helpers.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.chatv2.model.SocketMessageType

/**
 * Both properties have defaults, so JSON lacking either key still decodes, with null and an empty
 * NotificationMessageDataFullDTO.
 */
@Serializable
data class NotificationMessageDataDTO(
    @SerialName("type")
    val serverType: String? = null,
    val data: NotificationMessageDataFullDTO = NotificationMessageDataFullDTO()
) {
    /**
     * Left out of serialization and computed once at construction from serverType.
     */
    @Transient
    val type = SocketMessageType.getTypeByServerType(serverType)
}
