package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Nested serializable DTOs for the agency details and the finishing,
// with the fields they hold and the serial names of those fields.
class FavoriteListApiDTO() {

    @Serializable
    class DetailAgencyDTO() {
        @SerialName("_id")
        var id: String? = null

        var email: String? = null
        var phone: String? = null
        var name: String? = null

        @SerialName("short_name")
        var shortName: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class FinishingDTO() {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name_short")
        var nameShort: String? = null

        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        /**
         * A payload without this key decodes as false, because kotlinx.serialization treats
         * properties with defaults as optional.
         */
        var hide: Boolean = false
    }
}
