package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * The error is dropped, so callers never learn why the update failed.
 */
internal class UpdateFcmTokenErrorCallback(
    private val success: () -> Unit,
) : (BaseError) -> Unit {

    // A failed token update still continues as if it had succeeded.
    override fun invoke(it: BaseError) {
        success()
    }
}
