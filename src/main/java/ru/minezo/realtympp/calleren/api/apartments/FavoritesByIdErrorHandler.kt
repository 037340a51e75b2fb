/*
 * Forwards every favorites-by-ID error unchanged to the wrapped callback; it can be used wherever
 * a (BaseError) -> Unit fits.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * Error handler for favorites-by-ID requests.
 */
internal class FavoritesByIdErrorHandler(private val exception: (BaseError) -> Unit) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        exception(error)
    }
}
