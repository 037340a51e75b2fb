/*
 * Hands each BaseError it receives, untouched, to the stored exception callback.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class ApartmentsGetBlockAdvantages3(
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception(error)
    }

}
