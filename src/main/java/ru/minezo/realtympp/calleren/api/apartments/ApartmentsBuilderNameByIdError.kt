/*
 * Passes every BaseError it receives straight to the wrapped exception callback, unchanged.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class ApartmentsBuilderNameByIdError(
    private val exception: (BaseError) -> Unit
) : (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception.invoke(error)
    }
}
