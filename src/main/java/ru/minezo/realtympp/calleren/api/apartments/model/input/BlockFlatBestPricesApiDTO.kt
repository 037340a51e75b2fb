/*
 * Serializable shapes for a best-price flat response: an optional data wrapper holding optional
 * totals and a flat list that defaults to empty when missing.
 */
package ru.minezo.realtympp.calleren.api.apartments.model.input

import kotlinx.serialization.Serializable
import calleren.api.apartments.model.BlockDetailApiDTO

class BlockFlatBestPricesApiDTO {

    @Serializable
    data class BlockFlatBestPriceApiDTO(
        val data: BlockFlatInfoBestPriceApiDTO? = null
    )

    @Serializable
    data class BlockFlatInfoBestPriceApiDTO(
        val totals: BlockFlatTotalInfoApiDTO? = null,
        val list: List<BlockDetailApiDTO.BlockFlatDTO> = emptyList<BlockDetailApiDTO.BlockFlatDTO>()
    )

    /**
     * Neither count has a default, so decoding fails when either field is absent.
     */
    @Serializable
    data class BlockFlatTotalInfoApiDTO(
        val apartments_count: Int,
        val apartment_types_count: Int
    )

}
