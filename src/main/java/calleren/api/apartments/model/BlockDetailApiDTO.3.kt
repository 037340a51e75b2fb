package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalRegionDTO

/**
 * Has no members of its own. It only groups the serializable block payload under one name and is
 * not serializable itself.
 */
class BlockDetailApiDTO {
    /**
     * Every field has a default, so a missing JSON key decodes to that default instead of failing.
     * Missing coordinates arrive as empty strings rather than null, so converting them to numbers
     * needs a guard. SerialName maps the snake_case and underscore-prefixed keys.
     */
    @Serializable
    data class BlockDetailDataDTO(
        @SerialName("_id") val id: String = "",
        val city: String? = null,
        val apartCount: Int = 0,
        @SerialName("block_address") val address: String? = null,
        val builder: BlockBuilderDTO? = null,
        val buildings: List<BlockBuildingDTO> = listOf(),
        @SerialName("building_type") val buildingType: String? = null,
        val description: String? = null,
        @SerialName("edit_mode") val editMode: String? = null,
        val hidden: Boolean = false,
        val deadline: String? = null,
        val floorMaxFrom: String? = null,
        val floorMaxTo: String? = null,
        val gallery: List<BlockGalleryDTO> = listOf(),
        val guid: String? = null,
        @SerialName("is_favorite") val isFavorite: Boolean = false,
        @SerialName("favorite_id") val favoriteId: String? = null,
        val latitude: String = "",
        val longitude: String = "",
        val locations: List<BlockLocationDTO> = listOf(),
        val marketing: BlockMarketingDTO? = null,
        val maxPrice: String? = null,
        val minPrice: String? = null,
        val name: String? = null,
        @SerialName("pano_url") val panoUrl: String? = null,
        @SerialName("payment_types") val paymentTypes: List<String> = listOf(),
        @SerialName("region") val regionDTO: UniversalRegionDTO? = null,
        val views: List<String> = listOf(),

        @SerialName("distinct_statuses") val statuses: List<String> = listOf(),
        @SerialName("mortgage_calcs") val mortgageCalcs: BlockMortgageCalcsDTO? = null,

        val stocks: List<BlockStockDTO> = listOf(),
        val subways: List<BlockSubwayDTO> = listOf(),

        val plan: UniversalImageDTO? = null
    )
}
