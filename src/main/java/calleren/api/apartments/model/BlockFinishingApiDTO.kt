/*
 * Defines the serializable shapes of a finishing response: a wrapper with error fields and a list
 * of entries, each with images and a detail record. Transient getters compute derived values that
 * are never read from or written to JSON.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession

class BlockFinishingApiDTO {
    @Serializable
    class BlockFinishingDTO {
        /**
         * Reading error falls back to errors when error is null, so a value under either key is
         * readable here.
         */
        var error: JsonElement? = null
            get() = field ?: errors

        var errors: JsonElement? = null

        var data: List<BlockFinishingDataDTO>? = null
    }

    @Serializable
    class BlockFinishingDataDTO {
        @SerialName("finishing_id")
        var id: String? = null

        @SerialName("finishing_crm_id")
        var crmId: String? = null

        @SerialName("finishing_name")
        var name: String? = null

        @SerialName("finishing_name_short")
        var nameShort: String? = null

        @SerialName("finishing_images")
        var images: List<BlockFinishingImageDTO>? = null

        @SerialName("finishing")
        var finishing: BlockFinishingDetailDTO? = null

        /**
         * The getter ignores the stored value: crmId "4" gives 40, "12" gives 12, and null or
         * non-numeric ids give 0.
         */
        @Transient
        var sortCrm: Int = 0
            get() = if (crmId == "4") 40 else crmId?.toIntOrNull() ?: 0
    }

    @Serializable

    class BlockFinishingImageDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("path")
        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        /**
         * Concatenates IMAGES_URL, path and fileName with no separator added, and gives null if
         * path or fileName is missing.
         */
        @Transient
        var link: String? = null
            get() = if (path != null && fileName != null) TrendSession.Companion.getInstance().links.IMAGES_URL + path + fileName else null
    }

    @Serializable

    class BlockFinishingDetailDTO {
        @SerialName("crm_id")
        var crmId: String? = null

        /**
         * Applies the same mapping as the entry-level sortCrm to this detail's own crm_id.
         */
        @Transient
        var sortCrm: Int = 0
            get() = if (crmId == "4") 40 else crmId?.toIntOrNull() ?: 0
    }
}
