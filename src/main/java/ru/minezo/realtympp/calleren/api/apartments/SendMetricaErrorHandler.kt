/*
 * A stateless singleton shared by every send: it takes the error and does nothing with it.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal object SendMetricaErrorHandler : (BaseError) -> Unit {
    override fun invoke(it: BaseError) {
        // Metrica errors are ignored.
    }
}
