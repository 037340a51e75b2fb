/*
 * Holds kotlinx.serialization models for a response that lists finishing entries, each with its
 * images and a finishing detail. The outer DTO's error getter reads errors when error is unset.
 * Image entries build a full URL from the session's IMAGES_URL, and detail entries derive a
 * numeric sort key from crmId.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession

class BlockFinishingSecondaryApiDTO {

    @Serializable
    class BlockFinishingSecondaryDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors

        var errors: JsonElement? = null

        var data: BlockFinishingSecondaryDataDTO? = null
    }

    @Serializable
    class BlockFinishingSecondaryDataDTO {
        var list: List<BlockFinishingSecondaryListDTO>? = null
    }

    @Serializable
    class BlockFinishingSecondaryListDTO {

        @SerialName("_id")
        var id: String? = null

        @SerialName("building_id")
        var buildingId: String? = null

        var status: String? = null

        var view: String? = null

        @SerialName("finishing_images")
        var finishingImages: List<BlockFinishingSecondaryImagesDTO>? = null

        @SerialName("finishing")
        var finishing: BlockFinishingDecondaryDetailDTO? = null
    }

    @Serializable
    class BlockFinishingSecondaryImagesDTO {

        @SerialName("_id")
        var id: String? = null

        var path: String? = null

        @SerialName("file_name")
        var fileName: String? = null

        /**
         * This is left out of serialization and computed on every read, and setting it changes
         * nothing because the getter never reads its backing field.
         */
        @Transient
        var link: String? = null
            get() {
                if (path != null && fileName != null) {
                    // No separator is inserted, so path "a/" with fileName "b.jpg" gives
                    // IMAGES_URL + "a/b.jpg".
                    return TrendSession.getInstance().links.IMAGES_URL + path + fileName
                }
                return null
            }
    }

    @Serializable
    class BlockFinishingDecondaryDetailDTO {

        @SerialName("_id")
        var id: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        // Sort key derived from crmId; "4" is ranked as 40
        @Transient
        var sortCrm: Int = 0
            get() = if (crmId == "4") {
                40
            } else {
                // A null or non-numeric crmId gives 0 and "7" gives 7, so "4" sorts after every
                // crmId from 0 to 39.
                crmId?.toIntOrNull() ?: 0
            }
    }
}
