package ru.minezo.realty.block.adapters

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

/**
 * Common AdapterItem base type; it is abstract, so only subtypes can be created.
 */
abstract class BlockModel : AdapterItem {

    /**
     * Equality and hashCode cover every constructor property, and all are var, so changing a field
     * after the item is stored in a hash set or used as a map key makes it unfindable. Nullable
     * lists start empty, and are null only if set so.
     */
    data class BlockSearchBlockModel(
        var id: String? = null,
        var crmId: String? = null,
        var name: String? = null,
        var guid: String? = null,
        var builder: BlockSearchBuilderModel? = null,
        var empty: Boolean = false,
        var editMode: String? = null,
        var rating: String? = null,
        var deadlinesServer: List<String>? = emptyList(),
        var deadlines: List<TrendLocalDate> = emptyList(),
        var minPrice: String? = null,
        var isFavorite: Boolean = false,
        var favoriteId: String? = null,
        var apartCount: String? = null,
        var minPrices: List<BlockSearchMinPricesModel> = emptyList(),
        var minAreaTotal: List<BlockSearchAreaGivenModel> = emptyList(),
        var maxAreaTotal: List<BlockSearchAreaGivenModel> = emptyList(),
        var views: List<String> = emptyList(),
        var subways: List<BlockSearchSubwayModel> = emptyList(),
        var mortgageCalcs: BlockSearchMortgageCalcsModel? = null,
        var stocks: List<BlockSearchStockModel> = ArrayList(),
        var latitude: Double? = null,
        var longitude: Double? = null,
        var apartmentAgents: BlockSearchApartmentAgents? = null,
        var labels: List<String>? = emptyList(),
        var images: List<String>? = emptyList()
    )
}
