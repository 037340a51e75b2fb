/*
 * Passes every received BaseError straight to the stored exception callback, adding nothing.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class ApartmentsAddFlatToFavorite3(
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        exception(error)
    }

}
