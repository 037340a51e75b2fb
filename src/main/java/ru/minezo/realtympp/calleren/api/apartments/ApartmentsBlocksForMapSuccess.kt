package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockMapApiDTO
import calleren.api.model.BaseError

internal class ApartmentsBlocksForMapSuccess(
    private val exception: (BaseError) -> Unit,
    private val success: (BlockMapApiDTO.BlockMapDataDTO) -> Unit
) : (BlockMapApiDTO.BlockMapDTO) -> Unit {

    override fun invoke(result: BlockMapApiDTO.BlockMapDTO) {
        if (result.data == null) {
            // A response without data is reported as a generic client-side error
            exception.invoke(
                BaseError().apply {
                    this.errorCode = 99999
                    // Appends the response's own error value so its cause is kept.
                    this.errorMessage = "data is null. ${result.error}"
                }
            )
        } else {
            // Results are re-sorted with LongitudeDescendingComparator before delivery, so
            // success receives them in that comparator's order.
            result.data?.results = result.data?.results?.sortedWith(LongitudeDescendingComparator<Any>())!!.toMutableList()
            success.invoke(result.data!!)
        }
    }
}
