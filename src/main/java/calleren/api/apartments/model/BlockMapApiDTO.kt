/*
 * Defines serializable DTOs for a block map response: BlockMapDTO wraps an error payload and a
 * BlockMapDataDTO, whose results list holds BlockMapDetailDTO entries whose coordinates arrive as
 * strings and are parsed to numbers on read.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

class BlockMapApiDTO {

    @Serializable
    @NoArg
    class BlockMapDTO{
        // Falls back to "errors" when the server sent no "error"
        var error: JsonElement? = null
            get() { return field ?: errors }
        /**
         * The error getter reads this field when error itself is null.
         */
        var errors: JsonElement? = null
        var data: BlockMapDataDTO? = null
    }

    @Serializable
    @NoArg
    class BlockMapDataDTO{
        /**
         * These defaults apply when the JSON omits the field, so counts read 0.
         */
        var apartmentsCount: Int? = 0
        @SerialName("blocksCount")
        var blockCount: Int? = 0
        var blocksEmptyCount: Int? = 0
        var results: List<BlockMapDetailDTO> = arrayListOf()
    }

    @Serializable
    @NoArg
    class BlockMapDetailDTO{
        @SerialName("_id")
        var id: String? = null
        @SerialName("edit_mode")
        var editMode: String? = null
        var views: List<String> = arrayListOf()
        var guid: String? = null
        @SerialName("latitude")
        var latitudeServer: String? = null
        /**
         * Parsed from latitudeServer on each read; text like "12.5" gives 12.5, non-numeric text
         * gives null.
         */
        @Transient
        var latitude: Double? = null
            get() = this.latitudeServer?.toDoubleOrNull()
        @SerialName("longitude")
        var longitudeServer: String? = null
        @Transient
        var longitude: Double? = null
            get() = this.longitudeServer?.toDoubleOrNull()

        @SerialName("apart_count")
        var apartCount: Int = 0

        /**
         * Excluded from JSON, so every decoded entry starts with false.
         */
        @Transient
        var clicked: Boolean = false


    }
}
