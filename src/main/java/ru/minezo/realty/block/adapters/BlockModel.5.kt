package ru.minezo.realty.block.adapters

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import calleren.api.apartments.model.BlockBanksApiDTO

/**
 * Sealed, so a when over these four subtypes needs no else branch.
 */
sealed class BlockModel(
) : AdapterItem {

    /**
     * Mutable isOpen takes part in equals and hashCode, so toggling it changes this item's
     * equality.
     */
    data class BankMortgageModel(
        var isOpen: Boolean = false,
        val banks: List<BlockBanksApiDTO.BlockBanksDataDTO>
    ): BlockModel()

    data class SimilarModel(
        var itemPos: Int = 0,
        var blocks: List<BlockSearchBlockModel>
    ) : BlockModel()

    data class BestFlatsModel(
        var itemPos: Int = 0,
        var flats: List<BlockFlatModel>
    ) : BlockModel()

    data class BuilderModel(
        val builderName: String? = "",
        val logoLink: String? = "",
        val description: String? = "",
        val about: List<AboutBuilderModel> = listOf(),
        var isOpenFull: Boolean = false
    ): BlockModel()

}
