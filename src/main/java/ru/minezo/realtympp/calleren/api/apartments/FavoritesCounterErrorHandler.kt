/*
 * Passes each favorites-counter error straight to the wrapped callback, with no mapping, logging
 * or filtering.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * Error handler for favorites counter requests.
 */
internal class FavoritesCounterErrorHandler(private val exception: (BaseError) -> Unit) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        exception(error)
    }
}
