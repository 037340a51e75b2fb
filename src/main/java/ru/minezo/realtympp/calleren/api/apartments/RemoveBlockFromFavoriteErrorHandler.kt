/*
 * Treats a failed removal as success: the error is dropped and success runs.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class RemoveBlockFromFavoriteErrorHandler (
    private val success: () -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        success()
    }
}
