/*
 * Serializable wrapper holding a list of similar-block entries under the "data" key; the outer
 * class only groups it.
 */
package ru.minezo.realtympp.calleren.api.apartments.model.input

import kotlinx.serialization.Serializable
import calleren.api.apartments.model.BlockDetailApiDTO

class BlockSimilarApiDTO {

    @Serializable
    data class BlockSimilarDataApiDTO(
        val data: List<BlockDetailApiDTO.BlockSimilarDTO>
    )
}
