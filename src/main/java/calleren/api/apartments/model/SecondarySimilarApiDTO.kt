/*
 * Models the JSON reply that lists apartments similar to a secondary-market one, as
 * kotlinx.serialization classes nested under one holder. SecondarySimilarDTO carries an error and
 * a list of items; each item points to room, finishing, image and subway records, and each subway
 * points to its line. Some getters compute on every read: error falls back to errors, line colour
 * passes through Utils.colorConverter, and image links are built from the session's image base
 * URL.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

import ru.minezo.realtympp.calleren.api.TrendSession

import calleren.utils.Utils

/**
 * Not serializable itself; it holds no members other than the nested classes.
 */
class SecondarySimilarApiDTO {

    @Serializable
    class SecondarySimilarDTO {
        // Falls back to "errors" when the response has no "error" field
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * An absent "data" key leaves this empty list, while an explicit JSON null sets it to
         * null, so readers still need a null check.
         */
        var data: List<SecondarySimilarDataDTO>? = ArrayList()
    }

    @Serializable
    class SecondarySimilarDataDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("area_given")
        var areaGiven: String? = null
        @SerialName("area_total")
        var areaTotal: String? = null
        @SerialName("block_guid")
        var blockGuid: String? = null
        @SerialName("block_id")
        var blockId: String? = null
        var finishing: SecondarySimilarFinishingDTO? = null
        var floor: String? = null
        var price: String? = null
        var room: SecondarySimilarRoomDTO? = null
        var status: String? = null
        var distance: String? = null
        @SerialName("finishing_images")
        var finishingImages: List<SecondarySimilarImagesDTO>? = null
        @SerialName("plan_image")
        var planImage: SecondarySimilarImagesDTO? = null
        @SerialName("is_favorite")
        var isFavorite: Boolean? = false
        @SerialName("favorite_id")
        var favoriteId: String? = null
        var subways: List<SecondarySimilarSubwayDTO>? = arrayListOf()
        var view: String? = null
    }

    @Serializable
    class SecondarySimilarSubwayDTO {
        @SerialName("distance_type")
        var distanceType: String? = null
        @SerialName("distance_time")
        var distanceTime: String? = null
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        var line: SecondarySimilarSubwayLineDTO? = null
    }

    @Serializable
    class SecondarySimilarSubwayLineDTO {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        var color: String? = null
            get() = Utils.colorConverter(field)
        var line: String? = null
    }

    @Serializable
    class SecondarySimilarRoomDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("name_all")
        var nameAll: String? = null
        @SerialName("name_short")
        var nameShort: String? = null
        @SerialName("name_one")
        var nameOne: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class SecondarySimilarFinishingDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("name_short")
        var nameShort: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class SecondarySimilarImagesDTO {
        var path: String? = null
        @SerialName("file_name")
        var fileName: String? = null
        /**
         * Kept out of the JSON and filled in by the getter, which ignores any value that was set.
         */
        @Transient
        var link: String? = null
            get() = if (path != null && fileName != null) {
                // Plain concatenation with no separator: path "a/" and file name "b.jpg" give
                // IMAGES_URL + "a/b.jpg", so the slashes must come from the data.
                TrendSession.instance.links.IMAGES_URL + path + fileName
            } else {
                null
            }
    }
}
