/*
 * Holds the data part of a chat socket message, decoded by kotlinx.serialization, with snake_case
 * JSON keys mapped to camelCase properties through @SerialName. A key missing from the JSON takes
 * its default: null for most fields, 1 for sub_type, and an empty SocketMessageSettingsDTO for
 * settings.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.model.universalModels.UniversalImageDTO

/**
 * Every property has a default, so even an empty JSON object decodes. Whether unknown keys are
 * accepted depends on the Json instance used for decoding.
 */
@Serializable
data class SocketMessageDataDTO(
    @SerialName("type")
    val typeServer: String? = null,

    @SerialName("sub_type")
    val subTypeServer: Int = 1,

    val text: String? = null,
    val draft: String? = null,
    val title: String? = null,
    val photo: UniversalImageDTO? = null,

    @SerialName("chat_id")
    val chatId: String? = null,

    @SerialName("initiator_id")
    val initiatorId: String? = null,

    @SerialName("user_name")
    val userName: String? = null,

    @SerialName("message_id")
    val messageId: String? = null,

    val settings: SocketMessageSettingsDTO = SocketMessageSettingsDTO(),

    @SerialName("file_id")
    val fileId: String? = null,

    @SerialName("preview_id")
    val previewId: String? = null,

    @SerialName("scaled_preview_id")
    val scaledPreviewId: String? = null,
)
