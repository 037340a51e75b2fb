package ru.minezo.realty.block.adapters

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

sealed class BlockModel : AdapterItem {

    data class MapModel(val latitude: Double, val longitude: Double) : BlockModel()

    /**
     * Neither a BlockModel nor an AdapterItem, so a when over BlockModel never reaches it.
     * Mutating isLock changes equals and hashCode.
     */
    data class ChipModel(
        val link: String?,
        val name: String,
        var isLock: Boolean = true
    )

    data class AddressModel(
        val address: String? = "",
    ) : BlockModel()

    /**
     * Implements AdapterItem directly rather than BlockModel, so an exhaustive when over
     * BlockModel excludes it.
     */
    data class GeneralInfoModel(
        val blockInfo: List<BlockModel>? = null,
        val advantages: List<AdvantageModel>? = null,
        val blockDescription: String? = "",
        var descriptionIsOpen: Boolean = false
    ) : AdapterItem

    data class FilterModel(var count: Int = 0) : BlockModel()

    data class AdvantageModel(
        val name: String? = "",
        val link: String? = ""
    ) : BlockModel()

    data class NearPlaceModel(
        val name: String? = "",
        val link: String? = "",
        val distance: String? = "",
        val type: String? = ""
    ) : BlockModel()

    data class NearPlacesModel(val places: List<NearPlaceModel>) : BlockModel()

    data class AeropanoramModel(
        val previewLink: String? = "",
        val panoUrl: String? = "",
        var isAuth: Boolean,
        val blockName: String? = ""
    ) : BlockModel()

}
