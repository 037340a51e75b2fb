package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import calleren.utils.Utils

// Nested serializable DTOs for block search results: a subway station entry and a minimum prices entry.
class BlockSearchApiDTO {

    /**
     * All fields are nullable with defaults, so entries missing a key still deserialize and leave
     * that field null.
     */
    @Serializable
    class BlockSearchMinPricesDTO {
        var room: String? = null
        var price: String? = null
        var rooms: String? = null
    }


    @Serializable
    class BlockSearchSubwayDTO {

        /**
         * id -> _id
         */
        @SerialName("_id")
        var id: String? = null
        var name: String? = null

        /**
         * lineNumber -> line_number
         */
        @SerialName("line_number")
        var lineNumber: String? = null
        /**
         * Every read passes the stored value through Utils.colorConverter; the backing field keeps
         * the value as deserialized.
         */
        var color: String? = null
            get() = Utils.colorConverter(field)
        var guid: String? = null
        /**
         * distanceTiming -> distance_timing
         */
        @SerialName("distance_timing")
        var distanceTiming: String? = null
        /**
         * distanceType -> distance_type
         */
        @SerialName("distance_type")
        var distanceType: String? = null
    }
}
