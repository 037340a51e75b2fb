/*
 * Kotlinx-serialization models for a build-level directory response: a wrapper carrying an error
 * payload plus a list of entries, each holding id, name and crmId read from the JSON key crm_id.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BuildLevelApiDTO {

    @Serializable
    class BuildLevelDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = field ?: errors

        var errors: JsonElement? = null

        /**
         * A missing key leaves this as an empty list, while an explicit JSON null makes it null.
         */
        var data: List<BuildLevelDataDTO>? = ArrayList()
    }

    @Serializable
    class BuildLevelDataDTO {
        var id: String? = null


        var name: String? = null


        @SerialName("crm_id")
        var crmId: String? = null
    }

}
