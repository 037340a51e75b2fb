/*
 * Hands each features-request error to the wrapped callback untouched, as a plain (BaseError) ->
 * Unit.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * Error handler for features requests.
 */
internal class FeaturesErrorHandler(private val exception: (BaseError) -> Unit) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        exception(error)
    }
}
