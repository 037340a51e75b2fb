package calleren.helpers.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.model.universalModels.UniversalImageDTO

/**
 * Every field has a default, so a payload missing any key still decodes. Absent counts read as 0,
 * and absent settings or global_settings become default NotificationMessageSettingsDTO instances.
 */
@Serializable
data class NotificationMessageDataFullDTO(
    val text: String? = null,
    val title: String? = null,
    @SerialName("message_id")
    val messageId: String? = null,
    @SerialName("count_unread_chats")
    val countUnreadChats: Int = 0,
    @SerialName("count_unread_messages")
    val countUnreadMessages: Int = 0,
    @SerialName("chat_id")
    val chatId: String? = null,
    val settings: NotificationMessageSettingsDTO = NotificationMessageSettingsDTO(),
    @SerialName("global_settings")
    val globalSettings: NotificationMessageSettingsDTO = NotificationMessageSettingsDTO(),
    @SerialName("initiator_id")
    val initiatorId: String? = null,
    val photo: UniversalImageDTO? = null,
)
