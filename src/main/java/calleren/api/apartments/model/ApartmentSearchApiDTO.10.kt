package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

@Serializable
class ApartmentSearchApiDTO {

    @Serializable
    class ApartmentSearchBlockStocksDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("description")
        var descriptionText: String? = null

        /**
         * Every read passes the stored server string through Utils.colorConverter, while the field
         * itself keeps the raw value.
         */
        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("icon")
        var iconId: String? = null

        @SerialName("block_id")
        var blockId: String? = null

        var type: String? = null

        @SerialName("updated_at")
        var updatedAtServer: String? = null

        @Transient
        var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)

        @SerialName("created_at")
        var createdAtServer: String? = null

        /**
         * Recomputed from createdAtServer on each access.
         */
        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        var deleted: Boolean = false

        // The server sends a "disabled" flag; the getter inverts it.
        @SerialName("disabled")
        var enabled: Boolean = false
            get() = !field

        var priority: String? = null

        @SerialName("valid_to")
        var validToServer: String? = null

        /**
         * Recomputed from validToServer on each access.
         */
        @Transient
        var validTo: TrendLocalDate? = null
            get() = Utils.dateConverter(validToServer)
    }
}
