/*
 * Passes an apartment search error unchanged to the caller's callback.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class SearchApartmentsErrorForwarder (
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception(error)
    }

}
