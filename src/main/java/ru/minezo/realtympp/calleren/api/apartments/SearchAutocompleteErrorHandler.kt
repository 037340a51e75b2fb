/*
 * Forwards every BaseError it receives to the exception callback, so it can be used wherever a
 * (BaseError) -> Unit is expected.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

/**
 * Passes [BaseError] to [exception].
 */
internal class SearchAutocompleteErrorHandler(
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception(error)
    }
}
