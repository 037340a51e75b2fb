/*
 * Serializable models for a subway directory response: SubwaysDTO carries an error payload and a
 * list of SubwaysDataDTO station entries.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import calleren.utils.Utils

class SubwaysApiDTO {
    @Serializable
    class SubwaysDTO {
        // Falls back to "errors" when "error" is absent.
        var error: JsonElement? = null
            get() = field ?: errors
        var errors: JsonElement? = null
        /**
         * Defaults to an empty list when the key is absent, but an explicit JSON null still yields
         * null.
         */
        var data: MutableList<SubwaysDataDTO>? = mutableListOf()
    }

    @Serializable
    class SubwaysDataDTO {
        var id: String? = null
        var name: String? = null
        @SerialName("line_number")
        var lineNumber: String? = null
        var guid: String? = null
        /**
         * Every read passes the stored value through Utils.colorConverter.
         */
        var color: String? = null
            get() = Utils.colorConverter(field)
    }
}
