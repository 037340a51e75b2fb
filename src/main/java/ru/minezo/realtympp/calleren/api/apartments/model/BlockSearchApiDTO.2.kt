package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.universal.UniversalImageDTO
import ru.minezo.realtympp.calleren.api.universal.UniversalSubwayDTO
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class BlockSearchApiDTO {

    @Serializable
    class BlockSearchBlockDTO {
        var id: String? = null
        var crmId: String? = null
        var name: String? = null
        var guid: String? = null
        var builder: BlockSearchBuilderDTO? = null
        var empty: Boolean = false
        var editMode: String? = null
        var rating: String? = null
        var deadlinesServer: List<String> = emptyList()

        // Rebuilt from the sorted deadlinesServer values on every read
        @Transient
        var deadlines: MutableList<TrendLocalDate> = ArrayList()
            get() {
                val deadlines = field
                // Clears and refills the same backing list, so a list returned by an earlier read
                // changes on the next read.
                deadlines.clear()
                // Ordering compares the raw server strings; values for which Utils.dateConverter
                // returns null are dropped.
                deadlinesServer.sorted().forEach { deadline ->
                    Utils.dateConverter(deadline)?.let { date ->
                        deadlines.add(date)
                    }
                }
                return deadlines
            }
        var minPrice: String? = null
        /**
         * Defaults to true when the payload omits the field.
         */
        var isFavorite: Boolean = true
        var favoriteId: String? = null
        var apartCount: String? = null // Count of apartments
        var minPrices: List<BlockSearchMinPricesDTO> = emptyList()
        var minAreaTotal: List<BlockSearchAreaGivenDTO> = emptyList()
        var maxAreaTotal: List<BlockSearchAreaGivenDTO> = emptyList()
        var views: List<String> = emptyList()
        var subways: List<UniversalSubwayDTO> = emptyList()
        var mortgageCalcs: BlockSearchMortgageCalcsDTO? = null

        // Always reads as a new empty list; the stored value is not returned
        var stocks: List<BlockSearchStock> = ArrayList()
            get() = ArrayList()
        var latitude: Double? = null
        var longitude: Double? = null
        var apartmentAgents: BlockSearchApartmentAgents? = null
        var labels: List<String>? = emptyList()
        var images: List<UniversalImageDTO> = emptyList()
    }
}
