package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class BlockDetailApiDTO(
    @SerialName("_id")
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var address: String? = null,
    var location: BlockLocationDTO? = null,
    var marketing: BlockMarketingDTO? = null,
    var updatedAt: String? = null
) {
    @Serializable
    class BlockLocationDTO {
        @SerialName("_id")
        var id: String? = null
        @SerialName("guid")
        var guid: String? = null
        @SerialName("name")
        var name: String? = null
    }

    @Serializable
    class BlockMarketingDTO {
        @SerialName("infrastructure")
        var infrastructure: String? = null
        /**
         * The JSON key "description" fills descriptionText, so renaming this property does not
         * change the wire name.
         */
        @SerialName("description")
        var descriptionText: String? = null
    }

}
