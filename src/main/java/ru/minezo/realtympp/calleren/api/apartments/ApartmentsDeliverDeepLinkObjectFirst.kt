/*
 * Suspending wrapper that calls success once with resultObject, on the caller's coroutine.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal suspend fun deliverDeepLinkObjectFirst(
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject
) {
    success.invoke(resultObject)
}
