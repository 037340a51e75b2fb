/*
 * Models a redirects JSON response for kotlinx.serialization: an envelope holding an untyped error
 * element and a data object with routing fields.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class RedirectsApiDTO {
    @Serializable
    class RedirectsDTO {
        // Falls back to "errors" when "error" is absent
        @SerialName("error")
        var error: JsonElement? = null
            get() = field ?: errors
        /**
         * Kept as a raw JsonElement, so an error of any JSON shape decodes without needing a fixed
         * schema.
         */
        var errors: JsonElement? = null
        var data: RedirectsDataDTO? = null
    }

    @Serializable
    class RedirectsDataDTO {
        var id: String? = null
        var name: String? = null
        @SerialName("route_to")
        var routeTo: String? = null
        var blocks: List<String>? = null
    }
}
