package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockInfrastructureApiDTO

/**
 * Result handler for map infrastructure; extracts data list from block DTO and invokes success.
 */
internal class MapInfrastructureResultHandler(
    private val success: (List<BlockInfrastructureApiDTO.BlockInfrastructureDataDTO>) -> Unit,
) : (BlockInfrastructureApiDTO.BlockInfrastructureDTO) -> Unit {
    override fun invoke(result: BlockInfrastructureApiDTO.BlockInfrastructureDTO) {
        // Only the data list is passed on; any other DTO fields are dropped.
        success(result.data)
    }
}
