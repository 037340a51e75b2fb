package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

// Block search response DTOs (the error/data wrapper, the data page and the block record).
class BlockSearchApiDTO {

    @Serializable
    public class BlockSearchDTO {
        // Falls back to "errors" when "error" is absent.
        public var error: JsonElement? = null
            get() {
                val value = field
                // A non-null "error" wins even when "errors" is also set. "errors" is read only
                // when "error" is null, so both null gives null.
                if (value != null) {
                    return value
                }
                return errors
            }
        public var errors: JsonElement? = null
        public var data: BlockSearchDataDTO? = null
    }

    @Serializable
    public class BlockSearchDataDTO {
        /**
         * Zero may mean no matches or a payload without the key; the two look the same.
         */
        public var apartmentsCount: Int = 0
        public var blocksCount: Int = 0
        public var results: List<BlockSearchBlockDTO> = arrayListOf()
    }

    @Serializable
    public class BlockSearchBlockDTO {
        public var deadlinesServer: List<String> = listOf()
        public var deadlines: List<TrendLocalDate> = arrayListOf()
        /**
         * Defaults to true, so a record whose payload omits this key reads as a favorite.
         */
        public var isFavorite: Boolean = true
        public var minPrices: List<BlockSearchMinPricesDTO> = listOf()
        public var minAreaTotal: List<BlockSearchAreaGivenDTO> = listOf()
        public var maxAreaTotal: List<BlockSearchAreaGivenDTO> = listOf()
        public var views: List<String> = listOf()
        public var subways: List<UniversalSubwayDTO> = listOf()
        public var stocks: List<BlockSearchStock> = arrayListOf()
        public var labels: List<String> = listOf() // TODO(ПОЧЕМУ СПИСОК?)
        public var images: List<UniversalImageDTO> = listOf()
        public var id: String? = null
        public var crmId: String? = null
        public var name: String? = null
        public var guid: String? = null
        public var builder: BlockSearchBuilderDTO? = null
        public var empty: Boolean = false
        public var editMode: String? = null
        public var rating: String? = null
        public var minPrice: String? = null
        public var favoriteId: String? = null
        public var apartCount: String? = null
        public var mortgageCalcs: BlockSearchMortgageCalcsDTO? = null
        /**
         * Stays null when absent, so a block can lack a map position instead of sitting at 0,0.
         */
        public var latitude: Double? = null
        public var longitude: Double? = null
        public var apartmentAgents: BlockSearchApartmentAgents? = null // TODO(ПОЧЕМУ ОДНО ИМЯ?)
    }

}
