package calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BaseResponseDTO {

    @Serializable
    class BaseDTO {
        // Falls back to the single "error" element when "errors" is absent
        var errors: JsonElement? = null
            get() = if (field == null) error else field
        /**
         * Surfaced through errors whenever errors is null, so callers can check errors alone.
         */
        var error: JsonElement? = null
        var data: JsonElement? = null
    }
}
