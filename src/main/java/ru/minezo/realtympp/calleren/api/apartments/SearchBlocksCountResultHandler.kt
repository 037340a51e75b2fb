/*
 * Sends the count reply's data straight to success, and this handler has no error callback of its
 * own.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockSearchCountApiDTO

internal class SearchBlocksCountResultHandler (
    private val success: (BlockSearchCountApiDTO.BlockSearchCountDataDTO) -> Unit
) : (BlockSearchCountApiDTO.BlockSearchCountDTO) -> Unit {

    override fun invoke(result: BlockSearchCountApiDTO.BlockSearchCountDTO) {
        success(result.data)
    }

}
