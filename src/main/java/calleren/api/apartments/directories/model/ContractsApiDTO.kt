/*
 * Kotlinx-serializable models for a contracts response: an error payload plus a list of contract
 * records.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

class ContractsApiDTO {
    @Serializable
    class ContractsDTO{
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() = if(field==null) errors else field

        var errors : JsonElement? = null

        /**
         * Stays an empty list when the key is absent, but an explicit JSON null makes it null.
         */
        var data: ArrayList<ContractsDataDTO>? = arrayListOf()
    }
    @Serializable
    class ContractsDataDTO {
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String?=null
    }
}
