/*
 * Describes, for kotlinx.serialization, a JSON response that holds a list of finishing entries and
 * an optional error payload.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class FinishingsApiDTO {
    @Serializable
    class FinishingsDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * Stays an empty list when the key is absent, but an explicit JSON null makes it null.
         */
        var data: MutableList<FinishingsDataDTO>? = mutableListOf()
    }

    @Serializable
    class FinishingsDataDTO {
        var id: String? = null
        var name: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }
}
