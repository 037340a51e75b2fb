/*
 * Schedules the deep-link callback in a new coroutine, so launchDeepLinkObject returns before
 * success has run.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

internal suspend fun CoroutineScope.launchDeepLinkObject(
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject
) {
    // On Android the callback is delivered on the main scope
    if (isAndroid()) {
        // MainScope() is a fresh scope, so cancelling the receiver scope does not cancel this job.
        MainScope().launch {
            success.invoke(resultObject)
        }
    } else {
        launch {
            success.invoke(resultObject)
        }
    }
}
