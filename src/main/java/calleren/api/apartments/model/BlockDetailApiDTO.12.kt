package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlockDetailApiDTO {
    /**
     * Every field has a default, so absent JSON keys decode as null instead of failing.
     */
    @Serializable
    data class BlockFlatCheapestApartmentDTO(
        @SerialName("_id")
        val id: String? = null,
        val price: Long? = null,
        val status: Long? = null,
    )

    /**
     * An absent "hide" key decodes as false.
     */
    @Serializable
    data class BlockFlatFinishingDTO(
        @SerialName("_id")
        val id: String? = null,
        @SerialName("name_short")
        val nameShort: String? = null,
        val name: String? = null,
        @SerialName("crm_id")
        val crmID: Long? = null,
        val hide: Boolean = false,
    )
}
