/*
 * Serializable response shape with "error" and "errors" JSON payloads plus a list of entries, each
 * holding an id, name and priority.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class DistancePointApiDTO {
    @Serializable
    class DistancePointDTO {
        // Falls back to "errors" when the response carries no "error" value.
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        var data: MutableList<DistancePointDataDTO>? = mutableListOf()
    }

    @Serializable
    class DistancePointDataDTO {
        var id: String? = null
        var name: String? = null
        /**
         * Stays 500 when the incoming JSON has no priority field.
         */
        var priority: Long? = 500
    }
}
