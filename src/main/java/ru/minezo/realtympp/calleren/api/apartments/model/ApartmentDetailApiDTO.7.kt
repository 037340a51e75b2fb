package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Not serializable itself; it only groups the nested DTOs.
 */
class ApartmentDetailApiDTO {
    @Serializable
    class ApartmentDetailBalconyDTO {
        @SerialName("_id")
        var id: String? = null
        var area: String? = null
        @SerialName("area_given")
        var areaGiven: String? = null
        var type: ApartmentDetailBalconyTypeDTO? = null
    }

    @Serializable
    class ApartmentDetailBalconyTypeDTO {
        @SerialName("_id")
        var id: String? = null
        var rate: String? = null
        @SerialName("name_short")
        var nameShort: String? = null
        var name: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
        /**
         * Hide is false when the key is absent, but an explicit JSON null still decodes to null.
         */
        var hide: Boolean? = false
    }
}
