package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import calleren.utils.Utils

class BlockDetailApiDTO {
    @Serializable
    class BlockSubwayDTO {
        // The stored colour is normalised through Utils.colorConverter on every read
        var color: String? = null
            get() = Utils.colorConverter(field)

        @SerialName("distance_time")
        var distanceTime: String? = null

        /**
         * When "distance_type" is absent, decoding leaves this at 1.
         */
        @SerialName("distance_type")
        var distanceType: Int = 1

        var guid: String? = null

        @SerialName("line_number")
        var lineNumber: String? = null

        @SerialName("line_id")
        var lineId: String? = null

        /**
         * Non-null: a missing "name" key decodes to an empty string.
         */
        var name: String = ""

        @SerialName("_id")
        var id: String? = null

        @SerialName("crm_id")
        var crmId: String? = null
    }

    @Serializable
    class BlockSimilarDTO {
        var id: String? = null
        var crmID: Long? = null
        var name: String? = null
        var guid: String? = null
        var builder: Builder? = null
        var empty: Boolean = false
        var city: String? = null

        @SerialName("edit_mode")
        var editMode: Long? = null

        var rating: Double? = null
        /**
         * A missing key leaves an empty list rather than null.
         */
        val deadlines: List<String> = emptyList()

        @SerialName("min_price")
        var minPrice: String? = null

        @SerialName("apart_count")
        var apartCount: Long? = null

        @SerialName("min_prices")
        var minPrices: List<MinPrice>? = null

        @SerialName("min_area_total")
        var minAreaTotal: List<MaxAreaGiven>? = null

        @SerialName("max_area_total")
        var maxAreaTotal: List<MaxAreaGiven>? = null

        @SerialName("min_area_given")
        var minAreaGiven: List<MaxAreaGiven>? = null

        @SerialName("max_area_given")
        var maxAreaGiven: List<MaxAreaGiven>? = null

        var views: List<Long>? = null
        val subways: List<Subway> = emptyList()

        @SerialName("mortgage_calcs")
        var mortgageCalcs: MortgageCalcs? = null

        var stocks: List<Stock>? = null
        var latitude: Double? = null
        var longitude: Double? = null

        @SerialName("apartment_agents")
        var apartmentAgents: ApartmentAgents? = null

        /**
         * Kept as raw JSON so label entries of any shape decode without failing.
         */
        var labels: List<JsonElement>? = null

        @SerialName("renderer_images")
        var rendererImages: List<BlockUniversalImagesDTO>? = null

        var description: String? = null

        @SerialName("is_favorite")
        var isFavorite: Boolean = false

        @SerialName("favorite_id")
        var favoriteId: String? = null
    }
}
