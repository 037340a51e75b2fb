package ru.minezo.realty.block.adapters

import java.util.LinkedHashMap

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

/**
 * Sealed, so a when over BlockModel can be exhaustive across the subclasses below.
 */
sealed class BlockModel : AdapterItem {

    /**
     * This class does not extend BlockModel, so it is not an AdapterItem and cannot be an adapter
     * row on its own.
     */
    data class BlockFlatCheapestApartmentModel(
        val id: String? = null,
        val price: Long? = null,
        val status: Long? = null,
    )

    data class BlockFlatRoomModel(
        val nameShort: String? = null,
        val nameOne: String? = null,
        val name: String? = null,
        val crmID: String? = null,
        val priority: Long? = null,
    ) : BlockModel()

    /**
     * isAuth is a mutable constructor property, so changing it also changes this item's equals and
     * hashCode.
     */
    data class Action(var isAuth: Boolean) : BlockModel()

    data class BlockFlatFinishingModel(
        val id: String? = null,
        val nameShort: String? = null,
        val name: String? = null,
        val crmID: String? = null,
        val hide: Boolean = false,
    ) : BlockModel()

    data class AboutBuilderModel(
        val name: BlockBuilderAbout,
        val value: Int,
    ) : BlockModel()

    data class DeveloperDocumentationModel(
        val developerLink: String? = ""
    ) : BlockModel()

    // Минимальные цены на комнаты
    data class MinRoomsModel(
        var items: LinkedHashMap<String, MinRoomModel> = LinkedHashMap()
    ) : BlockModel()

    /**
     * Мин цена по комнаткости
     */
    data class MinRoomModel(
        var minPrice: Double = 0.0,
        var totalCount: Int = 0,
        var crmId: String? = null,
    ) : BlockModel()

    data class SubwayDistancePointModel(
        val color: String? = null,
        val name: String = "",
        val time: Int = 0,
        val type: Int = 0,
    ) : BlockModel()
}
