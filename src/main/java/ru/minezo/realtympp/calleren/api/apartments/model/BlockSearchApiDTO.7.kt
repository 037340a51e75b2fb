package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.utils.Utils

@Serializable
class BlockSearchApiDTO {

    @Serializable
    class BlockSearchAreaGivenDTO {
        var room: String? = null
        var area: String? = null
    }

    @Serializable
    class BlockSearchStock {
        var icon: String? = null
        /**
         * Each read passes the stored value through Utils.colorConverter; the backing field keeps
         * the raw value.
         */
        var color: String? = null
            get() {
                return Utils.colorConverter(field)
            }

        /**
         * The JSON key "description" maps to this property.
         */
        @SerialName(value = "description")
        var descriptionText: String? = null

        var priority: String? = null
        var type: String? = null
    }
}
