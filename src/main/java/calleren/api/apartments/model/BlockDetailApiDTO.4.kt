package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BlockDetailApiDTO {
    @Serializable
    class BlockBuilderDTO {
        /**
         * The JSON key is "_id"; absent keys leave the fields null.
         */
        @SerialName("_id")
        var id: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }
}
