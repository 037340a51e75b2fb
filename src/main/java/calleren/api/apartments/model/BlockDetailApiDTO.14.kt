package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlockDetailApiDTO {
    /**
     * Absent JSON keys take these defaults, so a missing crm_id decodes as 0, not null.
     */
    @Serializable
    data class BlockFlatRoomDTO(
        @SerialName("name_short")
        val nameShort: String? = null,
        @SerialName("name_one")
        val nameOne: String? = null,
        val name: String? = null,
        @SerialName("crm_id")
        val crmID: Long = 0,
        val priority: Long? = null,
    )
}
