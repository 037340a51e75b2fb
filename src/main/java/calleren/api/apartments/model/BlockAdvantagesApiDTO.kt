/*
 * Models a block-advantages JSON response for kotlinx.serialization: an error element plus a list
 * of advantage entries, with entries and info records pointing to image records whose full link is
 * built on read from the session's image base URL.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession

/**
 * Only groups the nested types; the outer class itself is not serializable.
 */
class BlockAdvantagesApiDTO {
    @Serializable
    class BlockAdvantagesDTO() {
        // Falls back to `errors` when the server sends no `error`
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        var data: List<BlockAdvantagesDataDTO> = emptyList()
    }

    @Serializable
    class BlockAdvantagesDataDTO() {
        @SerialName("_id")
        var id: String = ""
        /**
         * The JSON key description lands in title.
         */
        @SerialName("description")
        var title: String = ""
        var image: BlockAdvantagesImageDTO = BlockAdvantagesImageDTO()
    }

    @Serializable
    class BlockAdvantagesInfoDTO() {
        @SerialName("_id")
        var id: String? = null
        var text: String? = null
        var image: BlockAdvantagesImageDTO? = null
        var priority: String? = null
        @SerialName("advantage_type_icon_image")
        var advantageImage: BlockAdvantageTypeIcon? = null
    }

    @Serializable
    class BlockAdvantagesImageDTO() {
        @SerialName("_id")
        var id: String? = null
        @SerialName("file_name")
        var fileName: String? = null
        var path: String? = null
        /**
         * Not serialized; computed on each read and null unless both fileName and path are set,
         * e.g. path a/ and fileName b.png give IMAGES_URL + a/b.png, with no separator added.
         */
        @Transient
        var link: String? = null
            get() {
               return if (fileName != null && path != null) {
                    return TrendSession.getInstance().links.IMAGES_URL + path + fileName
                } else null
            }
    }

    @Serializable
    class BlockAdvantageTypeIcon {
        var image: BlockAdvantagesImageDTO? = null
    }
}
