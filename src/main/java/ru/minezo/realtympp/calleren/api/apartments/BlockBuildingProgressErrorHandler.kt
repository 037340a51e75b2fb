/*
 * Wraps an error callback as a function object and passes each BaseError to it unchanged.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

class BlockBuildingProgressErrorHandler(
    private val exception: (BaseError) -> Unit
): (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception.invoke(error)
    }

}
