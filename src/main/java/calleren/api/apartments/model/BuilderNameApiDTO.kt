/*
 * Describes the JSON shape of a builder-name response: a list of name and id entries, plus an
 * error payload taken from either key.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BuilderNameApiDTO {

    @Serializable
    class BuilderNameDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors

        var errors: JsonElement? = null

        /**
         * Stays null when the response has no list.
         */
        var data: List<BuilderNameDataDTO>? = null
    }

    @Serializable
    class BuilderNameDataDTO {
        var name: String? = null
        var id: String? = null
    }
}
