/*
 * Passes the flats list response's data to the success callback, and a default-constructed
 * BlockFlatsListDataDTO stands in when data is null.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockFlatsListApiDTO.BlockFlatsListDTO
import calleren.api.apartments.model.BlockFlatsListApiDTO.BlockFlatsListDataDTO

internal class GetBlockFlatsListSuccess(private val success: (BlockFlatsListDataDTO) -> Unit) :
    (BlockFlatsListDTO) -> Unit {
    override fun invoke(result: BlockFlatsListDTO) {
        success.invoke(result.data ?: BlockFlatsListDataDTO())
    }
}
