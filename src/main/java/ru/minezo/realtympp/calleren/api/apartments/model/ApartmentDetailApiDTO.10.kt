package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ApartmentDetailApiDTO(

    ) {

    @Serializable
    class ApartmentDetailAgencyDTO(

    ) {
        /**
         * JSON key "_id" maps to id; every field defaults to null, so missing keys still decode.
         */
        @SerialName("_id")
        var id: String? = null
        var email: String? = null
        var phone: String? = null
        var name: String? = null
        @SerialName("short_name")
        var shortName: String? = null
        @SerialName("crm_id")
        var crmId: String? = null
    }
}
