/*
 * Describes a JSON response listing the lowest price per room type, with errors under either key,
 * plus an unserialized class that holds the price as a number.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BlockMinRoomsPriceApiDTO {

    @Serializable
    class BlockMinRoomsPriceDTO {
        // Falls back to "errors" when the API reports problems under that key
        @SerialName("error")
        var error: JsonElement? = null
            get() = field ?: errors

        @SerialName("errors")
        var errors: JsonElement? = null

        /**
         * Defaults to an empty list when the key is absent, but an explicit JSON null still yields
         * null.
         */
        @SerialName("data")
        var data: List<BlockMinRoomsPriceDataDTO>? = ArrayList()
    }

    @Serializable
    class BlockMinRoomsPriceDataDTO {
        @SerialName("room_crm_id")
        var crmId: String? = null

        @SerialName("room_name")
        var roomName: String? = null

        @SerialName("room_priority")
        var roomPriority: String? = null

        @SerialName("min_area_total")
        var minAreaTotal: String? = null

        /**
         * Kept as text, unlike the Double minPrice in BlockMinRoomsFormatted.
         */
        @SerialName("min_price")
        var minPrice: String? = null

        @SerialName("apartments_count")
        var apartmentsCount: Int = 0
    }

    class BlockMinRoomsFormatted {
        var crmId: String? = null
        var minPrice: Double = 0.0
        var totalCount: Int = 0
    }
}
