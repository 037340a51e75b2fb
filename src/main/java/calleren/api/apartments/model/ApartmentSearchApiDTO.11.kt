package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class ApartmentSearchApiDTO(
) {
    @Serializable
    class ApartmentSearchApartmentTypeStock {
        @SerialName("_id")
        var id: String? = null
        @SerialName("apartment_type_id")
        var apartmentTypeId: String? = null
        var type: String? = null
        @SerialName("block_id")
        var blockId: String? = null
        @SerialName("building_id")
        var buildingId: String? = null
        var color: String? = null
            get() {
                return Utils.colorConverter(field)
            }
        @SerialName("created_at")
        var createdAtServer: String? = null
        // Derived from createdAtServer on every read.
        @Transient
        var createdAt: TrendLocalDate? = null
            get() {
                return Utils.dateConverter(createdAtServer)
            }
        /**
         * Missing in the payload means the default false applies.
         */
        var deleted: Boolean = false
        @SerialName("description")
        var descriptionText: String? = null
        // The server sends a "disabled" flag; the getter exposes its inverse.
        @SerialName("disabled")
        var enabled: Boolean = false
            get() {
                return !field
            }
        @SerialName("icon")
        var iconId: String? = null
        var priority: String? = null
    }
}
