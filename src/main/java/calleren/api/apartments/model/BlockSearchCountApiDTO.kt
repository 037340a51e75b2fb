/*
 * Models a block-search count response as serializable classes: an error payload taken from either
 * error key, plus totals for blocks, empty blocks and apartments.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BlockSearchCountApiDTO {

    @Serializable
    class BlockSearchCountDTO(

    ) {

        // Falls back to "errors" when "error" is absent
        @SerialName("error")
        var error: JsonElement? = null
            get() {
                return field ?: errors
            }

        var errors: JsonElement? = null

        /**
         * Defaults to an empty object, so a response without "data" still yields all counts as
         * zero.
         */
        var data = BlockSearchCountDataDTO()

    }

    @Serializable
    class BlockSearchCountDataDTO {

        var blocksCount: Int = 0

        var blocksEmptyCount: Int = 0

        var apartmentsCount: Int = 0

    }

}
