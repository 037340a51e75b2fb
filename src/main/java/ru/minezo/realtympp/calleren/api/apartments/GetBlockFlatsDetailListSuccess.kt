/*
 * Passes the inner list of a flats detail response to the success callback, and null data or a
 * null list both become an empty list.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockFlatsDetailListApiDTO.BlockFLatsDetailListListDTO
import calleren.api.apartments.model.BlockFlatsDetailListApiDTO.BlockFlatsDetailListDTO

internal class GetBlockFlatsDetailListSuccess(private val success: (List<BlockFLatsDetailListListDTO>) -> Unit) :
    (BlockFlatsDetailListDTO) -> Unit {
    override fun invoke(result: BlockFlatsDetailListDTO) {
        success.invoke(result.data?.list ?: listOf())
    }
}
