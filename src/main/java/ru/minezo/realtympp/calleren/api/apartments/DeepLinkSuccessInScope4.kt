/*
 * When invoked, passes the stored deep-link result to the success callback, on whatever dispatcher
 * the caller uses.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal class DeepLinkSuccessInScope4(
    private val success: (DeepLinkObject) -> Unit,
    private val resultObject: DeepLinkObject,
) {

    suspend operator fun invoke() {
        success(resultObject)
    }
}
