/*
 * Failure callback for the block finishing request that passes each BaseError unchanged to the
 * exception handler.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class GetBlockFinishingFailure(private val exception: (BaseError) -> Unit) :
    (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        exception.invoke(error)
    }
}
