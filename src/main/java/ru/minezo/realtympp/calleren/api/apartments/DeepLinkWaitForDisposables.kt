/*
 * Delivers a deep-link result to the success callback once filter requests settle. Off Android it
 * launches the callback in the receiver scope straight away. On Android it first suspends until
 * every disposable has been disposed, then hands off to MainScope.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

private suspend fun CoroutineScope.deepLinkWaitForDisposables(
    combinedObject: Apartments.FiltersDisposableCombines,
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject
) {
    if (!isAndroid()) {
        launch {
            deepLinkSuccessCurrentScope(success, resultObject = resultObject)
        }
        return
    }
    // Poll until every pending filter request has been disposed
    while (!combinedObject.disposables.isAllDisposed()) {
        if (isAndroid()) {
            // Checks come 100 ms apart, and delay suspends rather than blocks, so cancelling the
            // caller's job ends the wait.
            delay(100L)
        }
    }
    // A new MainScope is not a child of the receiver scope, so the callback runs on the main
    // dispatcher independent of that scope.
    MainScope().launch {
        deepLinkSuccessMainScope(success, resultObject = resultObject)
    }
}
