/*
 * Holds four boolean flags decoded with kotlinx.serialization; a key absent from the JSON keeps
 * its default, so the three notification flags become true and fixed becomes false.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocketMessageSettingsDTO (
    val notification: Boolean = true,

    @SerialName("notification_sound")
    val notificationSound: Boolean = true,

    @SerialName("notification_animation")
    val notificationAnimation: Boolean = true,

    val fixed: Boolean = false,
)
