/*
 * Keeps only nearby blocks whose apartment count is above zero, in response order, and passes them
 * to the success callback.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockNearbyMapApiDTO

internal class NearbyBlocksForMapSuccess(private val success: (List<BlockNearbyMapApiDTO.BlockNearbyMapDataDTO>) -> Unit): (BlockNearbyMapApiDTO.BlockNearbyMapDTO) -> Unit {
    override fun invoke(result: BlockNearbyMapApiDTO.BlockNearbyMapDTO) {
        val blocks: MutableList<BlockNearbyMapApiDTO.BlockNearbyMapDataDTO> = mutableListOf()
        for (block in result.data ?: mutableListOf()) {
            // A null count is treated as 0, so such blocks are dropped.
            if ((block.apartmentCount ?: 0) > 0)
                blocks.add(block)
        }
        success(blocks)
    }
}
