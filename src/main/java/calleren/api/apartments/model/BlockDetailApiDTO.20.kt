package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only groups the nested DTOs; this outer class is not serializable itself.
 */
class BlockDetailApiDTO {

    /**
     * Every field defaults to null, so absent JSON keys decode without error.
     */
    @Serializable
    class RendererImage(
        val src: String? = null,
        @SerialName("_id")
        val id: String? = null,
        val extension: String? = null,
        @SerialName("mime_type")
        val mimeType: String? = null,
        val path: String? = null,
        @SerialName("file_name")
        val fileName: String? = null
    )

    /**
     * Timestamps stay raw strings and are not parsed here.
     */
    @Serializable
    class MortgageCalcs(
        @SerialName("calculated_at")
        val calculatedAt: String? = null,
        @SerialName("month_payment")
        val monthPayment: Long? = null,
        @SerialName("updated_at")
        val updatedAt: String? = null
    )
}
