package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ApartmentSearchApiDTO() {

    @Serializable
    class ApartmentSearchBuilderDTO() {
        /**
         * JSON uses the key "_id" here and "crm_id" below; other properties keep their Kotlin
         * names.
         */
        @SerialName("_id")
        var id: String? = null

        var guid: String? = null

        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class ApartmentSearchBlockGeometryDTO() {
        var type: String? = null

        var coordinates: MutableList<Double>? = mutableListOf()

        // Coordinates are stored as [lng, lat]; the values are only read when both are present.
        @Transient
        var lat: Double? = null
            get() = if (coordinates!!.size == 2) coordinates?.get(1) else null

        /**
         * Derived from coordinates only, so assigning it changes nothing; throws if coordinates is
         * null.
         */
        @Transient
        var lng: Double? = null
            get() = if (coordinates!!.size == 2) coordinates?.get(0) else null
    }
}
