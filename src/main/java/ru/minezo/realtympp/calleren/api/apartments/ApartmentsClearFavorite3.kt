package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * The BaseError is dropped, so callers never see the failure code.
 */
internal class ApartmentsClearFavorite3(
    private val success: () -> Unit
) : (BaseError) -> Unit {
    // Clearing is reported as done even when the request fails
    override fun invoke(error: BaseError) {
        success()
    }

}
