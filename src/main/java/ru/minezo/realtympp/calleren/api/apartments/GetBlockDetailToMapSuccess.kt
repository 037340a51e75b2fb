/*
 * Picks one block from a block search result: the block whose id equals blockId, else the first
 * result. Either way the success callback gets it once. A null or empty result goes to the
 * exception handler as a BaseError instead.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

import calleren.api.model.BaseError

internal class GetBlockDetailToMapSuccess (
    private val exception: (BaseError) -> Unit,
    private val blockId: String,
    private val success: (BlockSearchApiDTO.BlockSearchBlockDTO) -> Unit
) : (BlockSearchApiDTO.BlockSearchDTO) -> Unit {
    override fun invoke(result: BlockSearchApiDTO.BlockSearchDTO) {
        // Both null data and an empty results list take the error branch, so the results[0] read
        // below is always in range.
        if (result.data != null && result.data!!.results.size != 0) {
            var data = result.data?.results ?: arrayListOf()
            //находим нужный блок
            var findBlock = false
            for (dto in data) {
                if (dto.id == blockId) {
                    findBlock = true
                    success.invoke(dto)
                    break
                }
            }
            //если не нашли тогда просто берем первый
            if (!findBlock) success.invoke(result.data!!.results[0])

        } else {
            var error = BaseError()
            error.errorCode = 99999
            error.errorMessage = "data is null. ${result.error}"
            exception.invoke(error)
        }
    }
}
