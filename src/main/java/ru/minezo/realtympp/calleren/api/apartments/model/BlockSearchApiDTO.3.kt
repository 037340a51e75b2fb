package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO

/**
 * Holds no state of its own and only groups the nested block-search DTOs under one name.
 */
class BlockSearchApiDTO {

    /**
     * Every property has a default, so a key missing from the JSON decodes as null, false or an
     * empty list. The one exception is labels, which stays null when absent. Prices, counts and
     * rating arrive as strings, not numbers.
     */
    @Serializable
    data class BlockSearchBlockDTO(
        val _id: String? = null,
        val crm_id: String? = null,
        @SerialName("name") val name: String? = null,
        val guid: String? = null,
        val builder: BlockSearchBuilderDTO? = null,
        val empty: Boolean = false,
        val edit_mode: String? = null,
        @SerialName("rating") val rating: String? = null,
        val deadlines: List<String> = emptyList(),
        @SerialName("min_price") val minPrice: String? = null,
        @SerialName("is_favorite") val isFavorite: Boolean = false,
        val favorite_id: String? = null,
        val apart_count: String? = null,
        @SerialName("min_prices") val minPrices: List<BlockSearchMinPricesDTO> = emptyList(),
        @SerialName("min_area_total") val minAreaTotal: List<BlockSearchAreaGivenDTO> = emptyList(),
        @SerialName("max_area_total") val maxAreaTotal: List<BlockSearchAreaGivenDTO> = emptyList(),
        @SerialName("views") val views: List<String> = emptyList(),
        @SerialName("subways") val subways: List<UniversalSubwayDTO> = emptyList(),
        @SerialName("mortgage_calcs") val mortgageCalcs: BlockSearchMortgageCalcsDTO? = null,
        @SerialName("stocks") val stocks: List<BlockSearchStock> = emptyList(),
        @SerialName("latitude") val latitude: Double? = null,
        @SerialName("longitude") val longitude: Double? = null,
        val apartment_agents: BlockSearchApartmentAgents? = null,
        val labels: List<String>? = null,
        val renderer_images: List<UniversalImageDTO> = emptyList(),
    )
}
