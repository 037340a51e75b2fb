/*
 * Passes every failure from loading a block's flats straight to the activity's networkError, with
 * no filtering by error code.
 */
package ru.minezo.realty.block.activity

import calleren.api.model.BaseError

internal class FlatsLoadErrorHandler(
    private val activity: BlockFlatsActivity,
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        activity.networkError(error, null, false)
    }
}
