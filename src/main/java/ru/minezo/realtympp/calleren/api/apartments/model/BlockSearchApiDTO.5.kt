package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Holds the nested region DTO, whose optional string fields are mapped to their serialized keys.
class BlockSearchApiDTO {

    @Serializable
    class BlockSearchRegionDTO {
        @SerialName("guid")
        var guid: String? = null

        /**
         * Key defaults to the property name.
         */
        var name: String? = null

        @SerialName("id")
        var id: String? = null

        /**
         * Serialized key is snake_case "crm_id", not the property name.
         */
        @SerialName("crm_id")
        var crmId: String? = null
    }
}
