/*
 * Delivers a deep-link result to the success callback after filter requests settle. Off Android it
 * launches deepLinkSuccessCurrentScopePoll at once, skipping the disposable check. On Android it
 * suspends until isAllDisposed is true, then calls deepLinkSuccessMainScopePoll.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

private suspend fun CoroutineScope.deepLinkWaitForDisposablesPoll(
    combinedObject: Apartments.FiltersDisposableCombines,
    success: (DeepLinkObject) -> Unit,
    resultObject: DeepLinkObject
) {
    if (!isAndroid()) {
        launch {
            deepLinkSuccessCurrentScopePoll(success, resultObject = resultObject)
        }
        return
    }
    // Poll until every pending filter request has been disposed
    while (!combinedObject.disposables.isAllDisposed()) {
        // The 100 ms delay sits between checks, so an already-disposed set skips it entirely.
        delay(100L)
    }
    // Launching in a new MainScope puts the callback on the main dispatcher, outside the receiver
    // scope.
    MainScope().launch {
        deepLinkSuccessMainScopePoll(success, resultObject = resultObject)
    }
}
