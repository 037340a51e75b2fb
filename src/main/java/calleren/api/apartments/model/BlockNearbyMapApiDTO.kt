/*
 * Describes a nearby-blocks map response for kotlinx.serialization: a wrapper holding error
 * details and a list of blocks, where each block's point geometry keeps string coordinates that
 * the lat and lon getters parse on every read.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

class BlockNearbyMapApiDTO {
    @Serializable
    class BlockNearbyMapDTO {
        // Falls back to "errors" when the response carries no "error" field
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * Stays an empty list when the response omits "data".
         */
        var data: List<BlockNearbyMapDataDTO>? = arrayListOf()
    }

    @Serializable
    class BlockNearbyMapDataDTO {
        @SerialName("_id")var id: String? = null
        @SerialName("apartments_count")var apartmentCount: Int? = 0
        var geometry: BlockGeometryDTO? = null
        var name: String? = null
        @SerialName("edit_mode")var editMode: String? = null

        // Coordinates are stored as [lon, lat]
        @Transient var lat: Double? = null
            get() = geometry?.coordinates?.lastOrNull()?.toDoubleOrNull()
        /**
         * Both getters yield null when geometry or coordinates are missing or the string is not
         * numeric.
         */
        @Transient var lon: Double? = null
            get() = geometry?.coordinates?.firstOrNull()?.toDoubleOrNull()
    }

    @Serializable
    class BlockGeometryDTO {
        var type: String? = null
        var coordinates: ArrayList<String>? = null
    }
}
