/*
 * Serializable shapes for a builders response: a list of builder entries plus an error value that
 * can come from either of two fields.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BuildersApiDTO {
    @Serializable
    class BuildersDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() {
                if (field != null) return field
                // Returns null only when both fields are null.
                return errors
            }
        var errors: JsonElement? = null
        /**
         * Starts empty, so a payload without data still gives a list.
         */
        var data: MutableList<BuilderDataDTO> = ArrayList<BuilderDataDTO>()
    }
    @Serializable
    class BuilderDataDTO {
        var id: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        var name: String? = null
    }
}
