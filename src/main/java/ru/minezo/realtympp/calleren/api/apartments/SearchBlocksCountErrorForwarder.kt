/*
 * Passes a block count search error unchanged to the caller's callback.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class SearchBlocksCountErrorForwarder (
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception(error)
    }

}
