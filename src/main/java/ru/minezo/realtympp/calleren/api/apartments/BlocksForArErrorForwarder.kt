/*
 * Wraps a BaseError callback as a Function1 that forwards every error to it unchanged.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class BlocksForArErrorForwarder(private val exception: (error: BaseError) -> Unit): Function1<BaseError, Unit> {
    override fun invoke(error: BaseError) {
        exception.invoke(error)
    }
}
