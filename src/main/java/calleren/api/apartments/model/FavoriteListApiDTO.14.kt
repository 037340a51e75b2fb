package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * Only groups the nested DTOs; this outer class is not serialized itself.
 */
class FavoriteListApiDTO {

    @Serializable
    class ApartmentMetricaDTO {
        @SerialName("price")
        var price: String? = null

        /**
         * Raw server string; createdAt is parsed again from it on every read, so changing this
         * value changes createdAt.
         */
        @SerialName("apartment_metrica_created_at")
        var createdAtServer: String? = null

        // Not serialized; always read back as the parsed server date.
        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        @SerialName("price_diff")
        var priceDiff: String? = null
    }

    @Serializable
    class StockDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("type")
        var type: String? = null

        // Stored as received; read through the color converter.
        @SerialName("color")
        var color: String? = null
            get() = Utils.colorConverter(field)

        /**
         * Falls back to false when the payload omits the key, as does disabled.
         */
        @SerialName("deleted")
        var deleted: Boolean = false

        @SerialName("description")
        var descriptionText: String? = null

        @SerialName("disabled")
        var disabled: Boolean = false

        @SerialName("icon")
        var icon: String? = null

        @SerialName("priority")
        var priority: String? = null
    }

}
