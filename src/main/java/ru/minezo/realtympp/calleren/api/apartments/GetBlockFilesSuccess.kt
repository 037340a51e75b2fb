/*
 * Passes the block files response's data list to the success callback, or an empty list when data
 * is null.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockFilesApiDTO.BlockFilesDTO
import calleren.api.apartments.model.BlockFilesApiDTO.BlockFilesDataDTO

internal class GetBlockFilesSuccess(private val success: (List<BlockFilesDataDTO>) -> Unit) :
    (BlockFilesDTO) -> Unit {
    override fun invoke(result: BlockFilesDTO) {
        success.invoke(result.data ?: listOf())
    }
}
