/*
 * Passes each deep-link city upgrade error unchanged to the supplied handler, with no recovery or
 * rewriting.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.model.BaseError

internal class UpgradeToDeepLinkCityErrorCallback(
    private val exception: (BaseError) -> Unit,
): (BaseError) -> Unit {

    override fun invoke(error: BaseError) {
        exception(error)
    }
}
