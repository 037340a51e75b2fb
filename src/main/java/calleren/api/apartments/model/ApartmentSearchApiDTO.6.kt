package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.utils.Utils

class ApartmentSearchApiDTO {
    @Serializable
    class ApartmentSearchResultDTO() {}

    @Serializable
    class ApartmentSearchSubwayLineDTO() {
        /**
         * The payload names this key "_id". Every field defaults to null, so a response missing a
         * key still decodes.
         */
        @SerialName("_id")
        var id: String? = null
        var name: String? = null
        // The stored color is normalized on every read
        var color: String? = null
            get()  { return Utils.colorConverter(field) }
        var line: String? = null
    }

    @Serializable
    class ApartmentSearchDistrictDTO() {
        @SerialName("_id")
        var id: String? = null
        var guid: String? = null
        var name: String? = null
        /**
         * The payload spells this key "crm_id".
         */
        @SerialName("crm_id")
        var crmId: String? = null
    }
}
