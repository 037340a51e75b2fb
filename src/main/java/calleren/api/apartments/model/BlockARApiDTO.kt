/*
 * Describes the JSON response that lists building blocks: top-level counters plus a "results" list
 * in which each block carries its builder, deadlines, prices, areas, subways, stocks, coordinates
 * and images. Kotlinx serialization fills the raw fields, mostly strings, from the server's
 * snake_case keys. Transient or getter-backed properties turn those raw values into typed ones
 * (dates, doubles, image links, converted colors) each time they are read. Nothing needs to be
 * called in order: every derived value depends only on the raw fields of its own object.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

import calleren.utils.Utils

/**
 * Has no members of its own and only groups the nested serializable classes under one name.
 */
class BlockARApiDTO {

    @Serializable
    class BlockARDTO {

        // Falls back to the single "error" element when "errors" is absent
        var errors: JsonElement? = null
            get() = field ?: error
        /**
         * Read only through the errors getter when the response has no "errors" key.
         */
        var error : JsonElement? = null
        var data : BlockARDataDTO? = null

    }

    /**
     * Counts fall back to 0 and the list to null when their keys are absent from the JSON.
     */
    @Serializable
    data class BlockARDataDTO(
        var apartmentsCount : Int = 0,
        var blocksCount : Int = 0,
        var blocksEmptyCount : Int = 0,
        @SerialName("results") var list : List<BlockARListDTO>? = null
    )

    @Serializable
    class BlockARListDTO {

        @SerialName("_id") var id : String? = null
        @SerialName("crm_id") var crmId : String? = null
        var name : String? = null

        var guid : String? = null
        var builder : BlockARBuilderDTO? = null
        var empty : Boolean? = null
        var city : String? = null
        @SerialName("edit_mode") var editMode : String? = null
        var rating : String? = null
        @SerialName("deadlines") var deadlinesServer : List<String>? = null
        // Rebuilt from the server strings on every read
        @Transient
        var deadlines : List<TrendLocalDate>? = null
            get() {
                // A null deadlinesServer yields an empty list, never null, and entries for which
                // Utils.dateConverter returns null are dropped. Any value assigned to deadlines is
                // overwritten on the next read.
                field = deadlinesServer
                    .orEmpty()
                    .mapNotNull { Utils.dateConverter(it) }
                return field
            }
        @SerialName("min_price") var minPrice : String? = null
        @SerialName("apart_count") var apartCount : String? = null
        @SerialName("min_prices") var minPrices : List<BlockARMinPricesDTO>? = null
        @SerialName("min_area_total") var minAreaTotal : List<BlockARMinAreaTotalDTO>? = null
        /**
         * Maximum areas reuse the room-and-area shape of the minimum-area entries.
         */
        @SerialName("max_area_total") var maxAreaTotal : List<BlockARMinAreaTotalDTO>? = null
        var views : List<String>? = null
        var subways : List<BlockARSubwaysDTO>? = null
        var stocks : List<BlockARStocksDTO>? = null
        @SerialName("latitude") var latitudeServer : String? = null
        @SerialName("longitude") var longitudeServer : String? = null
        @Transient
        var latitude: Double? = null
            get() {
                // The getter never reads the backing field, so assigned values are ignored.
                // Missing or non-numeric text such as "" gives null rather than throwing.
                return latitudeServer?.toDoubleOrNull()
            }
        @Transient
        var longitude: Double? = null
            get() {
                return longitudeServer?.toDoubleOrNull()
            }
        @SerialName("renderer_images") var rendererImages : List<ImageDTO>? = null
        @SerialName("description") var descriptionText : String? = null
        /**
         * Defaults to false, not null, when the key is absent.
         */
        @SerialName("is_favorite") var isFavorite : Boolean? = false
        @SerialName("favorite_id") var favoriteId : String? = null

    }

    @Serializable
    class ImageDTO {
        var path : String? = null
        @SerialName("file_name") var fileName : String? = null
        var link : String? = null
            get() {
                // Both parts are required, and the link is plain concatenation with no separator
                // added, so path "a/" with fileName "b.jpg" gives IMAGES_URL followed by
                // "a/b.jpg".
                if (path == null || fileName == null) {
                    return null
                }
                return TrendSession.getInstance().links.IMAGES_URL + path + fileName
            }
        @SerialName("description") val imageDescription : String? = null
    }

    @Serializable
    class BlockARStocksDTO {

        var icon : String? = null
        var color : String? = null
            get() {
               // The stored field keeps the raw server value, and every read passes it through
               // Utils.colorConverter again.
               return Utils.colorConverter(field)
            }
        @SerialName("description") var descriptionText : String? = null
        var priority : String? = null
        var type : String? = null

    }

    @Serializable
    class BlockARSubwaysDTO {

        @SerialName("_id") var id : String? = null
        var name : String? = null
        @SerialName("line_number") var lineNumber : String? = null
        var color : String? = null
            get() {
                return Utils.colorConverter(field)
            }
        var guid : String? = null
        @SerialName("distance_timing") var distanceTiming : String? = null
        @SerialName("distance_type") var distanceTypeText : String? = null

    }

    @Serializable
    class BlockARMinAreaTotalDTO {
        /**
         * Each entry is keyed by the room's CRM id from the "room" key.
         */
        @SerialName("room") var roomCrmId : String? = null
        var area : String? = null
    }

    @Serializable
    class BlockARMinPricesDTO {
        @SerialName("room") var roomCrmId : String? = null
        var price : String? = null
        var rooms : String? = null
    }

    @Serializable
    class BlockARBuilderDTO {
        @SerialName("_id") var id : String? = null
        var guid : String? = null
        var name : String? = null
        @SerialName("crm_id") var crmIdl : String? = null
    }

}
