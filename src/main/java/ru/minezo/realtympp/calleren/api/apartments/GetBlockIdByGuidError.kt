/*
 * Reports any block id lookup failure to the success callback as a null id and discards the
 * BaseError.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class GetBlockIdByGuidError(private val success: (String?) -> Unit) :
    (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        success.invoke(null)
    }
}
