/*
 * When invoked, hands the stored deep-link result to the success callback; the caller's coroutine
 * decides the thread.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal class DeepLinkSuccessOnMain9(
    private val success: (DeepLinkObject) -> Unit,
    private val resultObject: DeepLinkObject,
) {

    suspend operator fun invoke() {
        success(resultObject)
    }
}
