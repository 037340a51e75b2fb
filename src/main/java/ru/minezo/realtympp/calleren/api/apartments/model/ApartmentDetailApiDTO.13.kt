package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

@Serializable
class ApartmentDetailApiDTO {

    @Serializable
    class ApartmentDetailMetricaDTO {
        var price: String? = null

        /**
         * The date property below is derived from this value.
         */
        @SerialName("apartment_metrica_created_at")
        var createdAtServer: String? = null

        // Always derived from createdAtServer; the stored value is never read.
        @Transient
        var date: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)

        @SerialName("price_diff")
        var priceDiff: String? = null
    }

    @Serializable
    class ApartmentDetailStocksDTO {
        @SerialName("_id")
        var id: String? = null
        var type: String? = null
        /**
         * Every read passes the stored value through Utils.colorConverter, so the getter never
         * returns the raw color.
         */
        var color: String? = null
            get() = Utils.colorConverter(field)
        /**
         * A missing key leaves this false, while an explicit null in the payload still gives null.
         */
        var deleted: Boolean? = false
        @SerialName("description")
        var descriptionText: String? = null
        var disabled: Boolean? = false
        var icon: String? = null
        var priority: String? = null
    }
}
