/*
 * Models the block-name API response for kotlinx serialization: a body with nullable error fields
 * and an optional list of id and name entries.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BlockNameApiDTO {

    @Serializable
    class BlockNameDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        var data: List<BlockNameDataDTO>? = null
    }

    @Serializable
    class BlockNameDataDTO {
        /**
         * Null defaults let entries that lack id or name still deserialize.
         */
        var id: String? = null
        var name: String? = null
    }

}
