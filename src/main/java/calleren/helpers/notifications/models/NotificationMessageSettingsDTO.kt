/*
 * Per-message notification switches exchanged as JSON; the sound and animation flags use
 * snake_case keys.
 */
package calleren.helpers.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as enabled, except fixed, which decodes as false.
 */
@Serializable
data class NotificationMessageSettingsDTO(
    val notification: Boolean = true,
    @SerialName("notification_sound")
    val notificationSound: Boolean = true,
    @SerialName("notification_animation")
    val notificationAnimation: Boolean = true,
    val fixed: Boolean = false
)
