package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.utils.Utils

class ApartmentDetailApiDTO {
    /**
     * Every property defaults to null, so JSON keys that are absent decode as null instead of
     * failing.
     */
    @Serializable
    class ApartmentDetailSubwayDTO {
        @SerialName("distance_type")
        var distanceType: String? = null

        @SerialName("distance_time")
        var distanceTime: String? = null

        @SerialName("_id")
        var id: String? = null

        @SerialName("guid")
        var guid: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null

        @SerialName("line")
        var line: ApartmentDetailSubwayLineDTO? = null
    }

    @Serializable
    class ApartmentDetailSubwayLineDTO {
        @SerialName("_id")
        var id: String? = null

        @SerialName("name")
        var name: String? = null

        // The stored value is passed through the color converter on every read.
        @SerialName("color")
        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("line")
        var line: String? = null
    }
}
