package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

/**
 * This class holds no state and is not serializable itself; it only groups nested DTOs.
 */
class BlockDetailApiDTO {

    /**
     * Every property has a default, so keys missing from the JSON decode to null, false or an
     * empty list instead of failing. Only isFavorite and favoriteId are var, so they can change
     * after decoding. deadlinesDateLocal has no backing field, so it is not serialized and is
     * recomputed from deadlines on each read.
     */
    @Serializable
    class BlockSimilarDTO(
        @SerialName("_id") val id: String? = null,
        @SerialName("crm_id") val crmID: Long? = null,
        val name: String? = null,
        val guid: String? = null,
        val builder: Builder? = null,
        val empty: Boolean = false,
        val city: String? = null,
        @SerialName("edit_mode") val editMode: Long? = null,
        val rating: Double? = null,
        val deadlines: List<String> = emptyList(),
        @SerialName("min_price") val minPrice: String? = null,
        @SerialName("apart_count") val apartCount: Long? = null,
        @SerialName("min_prices") val minPrices: List<MinPrice>? = null,
        @SerialName("min_area_total") val minAreaTotal: List<MaxAreaGiven>? = null,
        @SerialName("max_area_total") val maxAreaTotal: List<MaxAreaGiven>? = null,
        @SerialName("min_area_given") val minAreaGiven: List<MaxAreaGiven>? = null,
        @SerialName("max_area_given") val maxAreaGiven: List<MaxAreaGiven>? = null,
        val views: List<Long>? = null,
        val subways: List<Subway> = emptyList(),
        @SerialName("mortgage_calcs") val mortgageCalcs: MortgageCalcs? = null,
        val stocks: List<Stock>? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        @SerialName("apartment_agents") val apartmentAgents: ApartmentAgents? = null,
        val labels: List<JsonElement?>? = null,
        @SerialName("renderer_images") val rendererImages: List<BlockUniversalImagesDTO>? = null,
        val description: String? = null,
        @SerialName("is_favorite") var isFavorite: Boolean = false,
        @SerialName("favorite_id") var favoriteId: String? = null
    ) {
        // Deadlines parsed into local dates
        val deadlinesDateLocal: List<TrendLocalDate> get() = deadlines.map { Utils.dateConverter(it) }
    }
}
