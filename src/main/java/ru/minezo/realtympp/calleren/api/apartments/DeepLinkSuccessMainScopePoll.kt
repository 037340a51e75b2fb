/*
 * Passes the result object to the success callback on MainScope once
 * deepLinkWaitForDisposablesPoll finishes polling.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal suspend fun deepLinkSuccessMainScopePoll(
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject
) {
    success(resultObject)
}
