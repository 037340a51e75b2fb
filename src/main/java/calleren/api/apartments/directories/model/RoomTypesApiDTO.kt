package calleren.api.apartments.directories.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class RoomTypesApiDTO {
    @Serializable
    class RoomTypesDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * Empty list when the key is missing, but an explicit JSON null still gives null.
         */
        var data: List<String>? = mutableListOf()
    }
}
