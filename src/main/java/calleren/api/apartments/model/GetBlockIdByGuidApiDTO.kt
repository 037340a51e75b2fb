/*
 * Kotlinx serialization models for a JSON response that carries an optional block id under data
 * and an error under either error or errors.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class GetBlockIdByGuidApiDTO {
    @Serializable
    class GetBlockIdByGuidDTO {
        /**
         * Reads fall back to errors whenever error is null, so callers can check this one property
         * for either key.
         */
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        var data: GetBlockByGuidDataDTO? = null
    }

    @Serializable
    class GetBlockByGuidDataDTO {
        var id: String? = null
    }
}
