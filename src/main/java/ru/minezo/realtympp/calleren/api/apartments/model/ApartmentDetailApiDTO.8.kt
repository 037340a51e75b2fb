package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * Serializable models of the apartment detail API response.
 */
class ApartmentDetailApiDTO {

    /**
     * Every property defaults to null, so a response missing any of these keys still decodes,
     * leaving that field null.
     */
    @Serializable
    class ApartmentDetailWcDTO {
        /**
         * The JSON key is "_id", not "id".
         */
        @SerialName("_id")
        var id: String? = null

        @SerialName("area")
        var area: String? = null

        @SerialName("type_crm_id")
        var typeCrmId: String? = null

        @SerialName("type")
        var type: ApartmentDetailWcTypeDTO? = null
    }

    @Serializable
    class ApartmentDetailWcTypeDTO {
        @SerialName("name")
        var name: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }
}
