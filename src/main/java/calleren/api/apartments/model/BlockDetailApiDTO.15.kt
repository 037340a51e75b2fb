package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only groups the nested DTO; fields missing from JSON decode to null, and hide to false.
 */
class BlockDetailApiDTO {
    // Flat tag of a block: its type, priority, hide flag and name.
    @Serializable
    data class BlockFlatTagDTO(
        @SerialName("tag_type")
        val tagType: Long? = null,
        val priority: Long? = null,
        val hide: Boolean = false,
        val name: String? = null
    )
}
