package ru.minezo.realty.block.adapters

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

/**
 * Sealed, so a when over the adapter item kinds must cover every subclass.
 */
sealed class BlockModel : AdapterItem {
    /**
     * All fields default, so an empty instance can be built. isFavorite, favoriteId and
     * deadlineTrendDate are vars in a data class, so changing them changes equals and hashCode.
     */
    data class BlockFlatModel(
        val id: String? = null,
        val type: String? = null,
        val apartmentsCount: Int = 0,
        val priceMin: Double = 0.0,
        val floorFrom: Int? = null,
        val floorTo: Int? = null,
        val deadline: String? = null,
        var deadlineTrendDate: TrendLocalDate? = null,
        val deadlineOverCheck: Boolean = false,
        val areaGiven: Double? = null,
        val areaTotal: Double? = null,
        val finishings: List<BlockFlatFinishingModel>? = null,
        val room: BlockFlatRoomModel = BlockFlatRoomModel(),
        val plan: String? = null,
        val buildingID: String? = null,
        val statuses: List<String>? = null,
        val view: Long? = null,
        val customApartmentType: String? = null,
        val cheapestApartment: BlockFlatCheapestApartmentModel? = null,
        val tags: List<BlockFlatTagModel>? = null,
        var isFavorite: Boolean = false,
        var favoriteId: String? = null
    ) : BlockModel()

    /**
     * Nested here but not a BlockModel subclass, so it is never an adapter item itself.
     */
    data class BlockFlatTagModel(
        val tagType: Long? = null,
        val priority: Long? = null,
        val hide: Boolean = false,
        val name: String? = null
    )
}
