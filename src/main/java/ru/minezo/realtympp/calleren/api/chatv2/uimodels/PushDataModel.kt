/*
 * Declares a kotlinx.serialization payload carrying chat, message, initiator and display fields,
 * with snake_case JSON keys mapped to camelCase properties through SerialName.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.chatv2.model.SocketMessageSettingsDTO
import ru.minezo.realtympp.calleren.api.model.universalModels.UniversalImageDTO

/**
 * Every property has a default, so decoding tolerates missing keys: absent strings become null,
 * settings becomes a new SocketMessageSettingsDTO, and subTypeServer becomes 1.
 */
@Serializable
data class PushDataModel(
    val settings: SocketMessageSettingsDTO = SocketMessageSettingsDTO(),
    @SerialName("initiator_id")
    val initiatorId: String? = null,
    @SerialName("message_id")
    val messageId: String? = null,
    val photo: UniversalImageDTO? = null,
    val text: String? = null,
    @SerialName("type")
    val typeServer: String? = null,
    @SerialName("sub_type")
    val subTypeServer: Int = 1,
    val title: String? = null,
    @SerialName("chat_id")
    val chatId: String? = null,
)
