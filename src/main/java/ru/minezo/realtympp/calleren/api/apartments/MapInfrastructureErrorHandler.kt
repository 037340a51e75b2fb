/*
 * Relays every map-infrastructure error unchanged to the wrapped exception callback, implementing
 * (BaseError) -> Unit itself.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * Error handler for map infrastructure requests.
 */
internal class MapInfrastructureErrorHandler(private val exception: (BaseError) -> Unit) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        exception(error)
    }
}
