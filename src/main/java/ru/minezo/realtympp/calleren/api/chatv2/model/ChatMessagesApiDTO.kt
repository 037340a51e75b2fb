/*
 * Defines the serializable shapes of the chat message API responses, decoded with
 * kotlinx.serialization, where SerialName maps the server's snake_case keys and JsName fixes the
 * getter names seen from JavaScript. A response wraps either a counted page of messages or a bare
 * list. Each message carries files, a creator, an optional reply preview and optional system data.
 * Derived values, such as the message type, display text, file link, local time and preview flag,
 * are computed inside the classes from the raw server fields.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.toLocalizedByteSize
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.toDateString
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.fileExtWithPreviews
import ru.minezo.realtympp.calleren.api.model.universalModels.UniversalImageDTO
import calleren.api.model.StandartBaseErrorDTO

/**
 * Holds no state of its own and serves only to group the nested DTOs and the preview sentinel.
 */
class ChatMessagesApiDTO {

    companion object {
        /**
         * Default for previewId when the server omits preview_id, so shouldHavePreview can tell a
         * file that has no generated preview and return false for it.
         */
        const val NO_PREVIEW_ID_GENERATED = "NO_PREVIEW_ID_GENERATED"
    }

    /**
     * Paged response; when data is absent it decodes to an empty page with messagesCount 0.
     */
    @Serializable
    data class ChatMessagesDTO(
        @SerialName("error")
        val errors: StandartBaseErrorDTO? = null,
        val data: ChatMessagesDataDTO = ChatMessagesDataDTO(),
    )

    /**
     * Response that carries the messages as a plain list under data, with no count.
     */
    @Serializable
    data class ChatMessagesNearDTO(
        @SerialName("error")
        val errors: StandartBaseErrorDTO? = null,
        val data: List<ChatMessageDTO> = listOf()
    )

    @Serializable
    data class ChatMessagesDataDTO(
        @SerialName("messages_count")
        val messagesCount: Int = 0,
        val messages: List<ChatMessageDTO> = listOf()
    )

    /**
     * When type is absent, typeServer defaults to 1 before messageType is derived from it.
     */
    @Serializable
    data class ChatMessageDTO(
        @get:JsName("messageId")
        @SerialName("_id")
        val id: String? = null,
        @get:JsName("intType")
        @SerialName("type")
        val typeServer: Int = 1,
        @get:JsName("serverText")
        @SerialName("text")
        val textServer: String? = null, // may contain <br> line breaks
        val data: ChatMessageSystemDataDTO? = null,
        val files: List<ChatsFilesDTO> = listOf(),
        val edited: Boolean = false,
        @get:JsName("timeOnServer")
        @SerialName("created_at")
        val createdAt: String? = null,
        @get:JsName("updTime")
        @SerialName("updated_at")
        val updatedAt: String? = null,
        @SerialName("position")
        val messagePosition: Int = 0,
        val creator: ChatsCreatorDTO? = null,
        val view: Boolean = false,
        val delivered: Boolean = false,
        @get:JsName("replyTo_")
        @SerialName("reply_to")
        val replyTo: ChatReplyToDTO? = null,
        val pinned: Boolean = false,
    ) {
        // Computed once in the constructor from typeServer; Transient keeps it out of the JSON in
        // both directions, and since it sits in the body it is not part of equals or copy.
        @Transient
        @get:JsName("type")
        val messageType: MessageType = MessageType.getByServerType(typeServer)

        // Only the exact lowercase tag is replaced, so "a<br>b" becomes "a\nb" while "<br/>" stays
        // as it is; null text stays null.
        @Transient
        @get:JsName("text_")
        val text: String? = textServer?.replace("<br>", "\n")
    }

    @Serializable
    data class ChatReplyToDTO(
        val files: List<ChatsFilesDTO> = listOf(),
        val position: Int = 0,
        @get:JsName("idToSearch")
        @SerialName("message_id")
        val messageId: String? = null,
        @get:JsName("userName")
        @SerialName("creator_name")
        val creatorName: String? = null,
        @get:JsName("userPosition")
        @SerialName("creator_position")
        val creatorPosition: String? = null,
        @get:JsName("text_")
        val text: String? = null,
    )

    @Serializable
    data class ChatsFilesDTO(
        @get:JsName("_id")
        @SerialName("_id")
        val id: String? = null,
        val priority: Int? = null,
        @SerialName("preview_id")
        val previewId: String? = NO_PREVIEW_ID_GENERATED,
        @get:JsName("prevId")
        @SerialName("scaled_preview_id")
        val scaledPreviewId: String? = null,
        @get:JsName("fileName")
        @SerialName("file_name")
        val fileName: String? = null,
        val path: String? = null,
        @get:JsName("size")
        val size: Long = 0,
        @get:JsName("mimeType")
        @SerialName("mime_type")
        val mimeType: String? = null,
        @get:JsName("originalName")
        @SerialName("original_name")
        val originalName: String? = null,
        @get:JsName("timeOnServer")
        @SerialName("created_at")
        val createdAtServer: String? = null,
        @get:JsName("imW")
        @SerialName("image_width")
        val imageWidth: String? = null,
        @get:JsName("imeH")
        @SerialName("image_height")
        val imageHeight: String? = null,
    ) {
        // Unparsable sizes fall back to 0.0
        @get:JsName("wD")
        val width: Double = try {
            // A missing width also yields 0.0 through the elvis operator, and a value of zero or
            // below later blocks the preview.
            imageWidth?.toDouble() ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        }

        @get:JsName("hD")
        val height: Double = try {
            imageHeight?.toDouble() ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        }

        val link: String
            get() {
                // Rebuilt from the shared session on every read; if no user is set, the template
                // inserts the text "null" as the token.
                return TrendSession.instance.links.CHAT_URL + "files/$id/download/?client_token=${TrendSession.instance.user?.token}"
            }

        val localizedSize: String
            get() = size.toLocalizedByteSize()

        val createdAt: LocalDateTime
            get() {
                // The server string is read as UTC wall time, and the current UTC time is used
                // when the field is null or parsing returns null.
                val time = createdAtServer?.parseLocalDateTime() ?: Clock.System.now().toLocalDateTime(TimeZone.UTC)
                // Shifts UTC to the device zone, so 10:00 UTC reads as 13:00 on a device set to
                // UTC+3.
                return time.toInstant(TimeZone.UTC).toLocalDateTime(TimeZone.currentSystemDefault())
            }

        // Each part calls the createdAt getter again, so with no server time every part takes a
        // fresh clock reading.
        @JsName("createdTimeString")
        val createdAtString: String
            get() = "${createdAt.dayOfMonth.toDateString()}.${createdAt.monthNumber.toDateString()}.${createdAt.year} " +
                "${createdAt.hour.toDateString()}:${createdAt.minute.toDateString()}"

        @get:JsName("shouldHavePreview")
        val shouldHavePreview: Boolean
            get() = if (previewId == NO_PREVIEW_ID_GENERATED) false else {
                // Both dimensions must be positive, so an image whose size failed to parse gets no
                // preview.
                if (width <= 0 || height <= 0) false else {
                    // "photo.jpg" gives "JPG" for the lookup, a name with no dot gives "", and a
                    // null fileName passes null to contains.
                    fileExtWithPreviews.contains(fileName?.substringAfterLast(".", "")?.uppercase())
                }
            }
    }

    @Serializable
    data class ChatsCreatorDTO(
        @get:JsName("userId")
        @SerialName("_id")
        val id: String? = null,
        @get:JsName("userName")
        val name: String? = null,
        @get:JsName("userPosition")
        val position: String? = null,
        @get:JsName("photoInfo")
        val photo: UniversalImageDTO? = null,
    )

    @Serializable
    data class ChatMessageSystemDataDTO(
        @get:JsName("typeServ")
        @SerialName("type")
        val typeServer: String? = null,
        @get:JsName("userId")
        @SerialName("client_id")
        val clientId: String? = null,
        @get:JsName("webinarId")
        @SerialName("webinar_id")
        val webinarId: String? = null,
        @get:JsName("title")
        @SerialName("conference_name")
        val conferenceName: String? = null,
    ) {
        /**
         * Unlike messageType, this is a getter and looks up the system type again on every access.
         */
        @get:JsName("typeSystem")
        val typeSystemMessage get() = SystemMessageType.getByServerId(typeServer)
    }
}
