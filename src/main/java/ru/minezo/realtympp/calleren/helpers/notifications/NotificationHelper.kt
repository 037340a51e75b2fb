package ru.minezo.realtympp.calleren.helpers.notifications

import kotlinx.serialization.json.Json
import calleren.helpers.notifications.models.NotificationMessageDataDTO
import calleren.helpers.notifications.models.NotificationMessageDataFullDTO

object NotificationHelper {

    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    /**
     * A push's "data" payload (JSON of NotificationMessageDataFullDTO) with its "type"
     * ("chats.new_message", …). Unknown keys are skipped.
     */
    fun parseNotification(jsonData: String, messageType: String?): NotificationMessageDataDTO =
        NotificationMessageDataDTO(
            serverType = messageType,
            data = json.decodeFromString(NotificationMessageDataFullDTO.serializer(), jsonData)
        )
}
