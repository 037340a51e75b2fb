/*
 * Forwards each BaseError it receives to the wrapped error callback, adding no handling of its
 * own.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

class BlockDetailErrorHandler (
    private val exception: (BaseError) -> Unit
): (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception.invoke(error)
    }
}
