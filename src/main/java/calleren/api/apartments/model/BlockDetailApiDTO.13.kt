package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlockDetailApiDTO {

    /**
     * Every field defaults to null, so a plan missing any key still decodes; SerialName maps the
     * snake_case keys.
     */
    @Serializable
    data class BlockFlatPlanDTO(
        @SerialName("_id") val id: String? = null,
        val description: String? = null,
        val alt: String? = null,
        val title: String? = null,
        val extension: String? = null,
        @SerialName("mime_type") val mimeType: String? = null,
        val path: String? = null,
        @SerialName("file_name") val fileName: String? = null,
    )

}
