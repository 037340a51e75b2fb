/*
 * Kotlin serialization models for a rooms response, where RoomsDTO holds error values and a list
 * of RoomsDataDTO entries whose snake_case JSON keys map onto nullable string fields.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class RoomsApiDTO {
    @Serializable
    class RoomsDTO {
        // Falls back to "errors" when no "error" value is present
        @SerialName("error")
        var error: JsonElement? = null
            get() = field ?: errors

        @SerialName("errors")
        var errors: JsonElement? = null
        /**
         * Defaults to an empty list when the key is absent, but an explicit JSON null still yields
         * null.
         */
        var data: List<RoomsDataDTO>? = ArrayList()
    }

    @Serializable
    class RoomsDataDTO {
        /**
         * Absent keys leave each field null.
         */
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_all")
        var nameAll: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        @SerialName("name_one")
        var nameOne: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }
}
