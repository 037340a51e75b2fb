package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * Error handler for flat detail requests.
 */
internal class FlatDetailErrorHandler(private val exception: (BaseError) -> Unit) : (BaseError) -> Unit {
    /**
     * The error reaches the callback exactly as received here.
     */
    override fun invoke(error: BaseError) {
        exception(error)
    }
}
