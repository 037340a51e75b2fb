/*
 * Passes the result object to the success callback, run off Android by deepLinkWaitForDisposables.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal suspend fun deepLinkSuccessCurrentScope(
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject
) {
    success(resultObject)
}
