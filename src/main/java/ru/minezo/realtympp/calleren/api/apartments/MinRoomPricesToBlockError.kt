/*
 * Forwards each error it receives, unchanged, to the exception callback given at construction.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class MinRoomPricesToBlockError(private val exception: (BaseError) -> Unit): (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        exception(error)
    }
}
