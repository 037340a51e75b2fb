/*
 * Describes a JSON response for kotlinx.serialization: an envelope with error fields and a data
 * list of entries keyed by _id, name_short, name and crm_id.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

internal class BuildingTypesApiDTO {

    @Serializable
    internal class BuildingTypesDTO {
        // Falls back to "errors" when the response carries no "error"
        var error: JsonElement? = null
            get() = if (field != null) {
                field
            } else {
                errors
            }
        var errors: JsonElement? = null
        /**
         * A missing data key leaves this an empty list, but an explicit null decodes to null, so
         * callers still need a null check.
         */
        var data: List<BuildingTypesDataDTO>? = emptyList()
    }

    @Serializable
    internal class BuildingTypesDataDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("name_short")
        var nameShort: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
    }
}
