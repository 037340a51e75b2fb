/*
 * Defines serializable models for a bank-list response: error fields beside a list of bank
 * records.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class BanksApiDTO {

    @Serializable
    class BanksDTO {

        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() {
                // A non-null error always wins over errors, and when both are null the getter
                // returns null.
                if (field == null) {
                    if (errors != null) {
                        return errors
                    }
                }
                return field
            }
        var errors: JsonElement? = null
        /**
         * Defaults to an empty list, so a response without a data key yields no banks rather than
         * null.
         */
        var data: MutableList<BanksDataDTO>? = ArrayList()
    }

    @Serializable
    class BanksDataDTO {
        @SerialName(value = "_id")
        var id: String? = null
        var name: String? = null
        @SerialName(value = "crm_id")
        var crmId: String? = null
        var guid: String? = null
    }
}
